package com.adventnet.la.enterprise.dc;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A collector's rows reach the admin server's tables: the admin's collection task reads the
 * collector's delete statements and table data (COPY text) and loads them through the PostgreSQL
 * data retriever that DataHandlers.xml names. The collector is a stand-in on 127.0.0.1.
 */
public class CollectorRowsTest {

    @Test
    public void collectorRowsLoadedIntoAdminTables() throws Exception {
        TestDatabase.empty("Collectors", "DataCollectionStatus", "FAArchivedFiles");
        RelationalAPI.getInstance().execute("INSERT INTO FAArchivedFiles (AFID, FILE_NAME) VALUES (30000001, 'old.zip')");
        String body = "deleteSQLsProcessing=Start\nDELETE FROM FAArchivedFiles WHERE AFID IN (30000001)\ndeleteSQLsProcessing=Completed\n"
                + "insertSQLsProcessing=Start\nStartedProcessingFor=FAArchivedFiles\n"
                + "30000002\t30000005\tarchive/fw_1.zip\t\\N\t1700000000000\t2048\tfalse\tArchived\t\\N\t\\N\t\\N\t\\N\n"
                + "CompletedProcessingFor=FAArchivedFiles\nNoDataFor=Resources\ninsertSQLsProcessing=Completed\n";
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, b.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(b);
            }
        });
        collector.start();
        try {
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
            AdminServerUtil.getInstance().updateLicStatusInCollectorMap((Long) row.get("CID"), true);

            new DataCollector(row).run();

            try (Connection c = RelationalAPI.getInstance().getConnection(); Statement s = c.createStatement();
                 ResultSet rs = s.executeQuery("SELECT AFID, RID, FILE_NAME, SIZE FROM FAArchivedFiles ORDER BY AFID")) {
                StringBuilder rows = new StringBuilder();
                while (rs.next()) rows.append(rs.getLong(1)).append(' ').append(rs.getLong(2)).append(' ').append(rs.getString(3)).append(' ').append(rs.getLong(4)).append(';');
                assertEquals("30000002 30000005 archive/fw_1.zip 2048;", rows.toString());
            }
        } finally {
            collector.stop(0);
        }
    }
}
