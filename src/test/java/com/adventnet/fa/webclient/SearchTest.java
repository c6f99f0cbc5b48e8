/*
 * Starts the web server on port 18216 with an empty service list, signs in as admin through the
 * form login, then drives faSearch.do and its paging links over plain HTTP and checks which
 * devices and lines each page shows. Records reach the search either as rows inserted straight
 * into FirewallRecords or through the collector's writer in store, and tests that store lines
 * first point the log index at a new directory. The cookie manager set in start keeps one session
 * across the requests. post hands back the body for any status and follows no redirect.
 */
package com.adventnet.fa.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.lc.RecordWriter;
import com.adventnet.fa.server.lc.WriterRepository;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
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
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The log search (faSearch.do): a host searched shows the firewall records that name it; the raw log
 * search shows the lines the collector's writer stored that hold a word; the advanced search shows
 * the records that meet all its criteria.
 */
public class SearchTest {
    private static final String BASE = "http://127.0.0.1:18216/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        // The services list holds only a comment line, so it names no service.
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18216");
        Starter.start();
        CookieHandler.setDefault(new CookieManager());
        // The first request opens a session whose cookie the CookieManager keeps, so the login
        // post that follows is tied to it; the third request loads the start page signed in.
        post("", null);
        post("j_security_check", "j_username=admin&j_password=admin");
        post("", null);
    }

    @AfterClass
    public static void stop() {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    @Test
    public void hostSearchShowsItsRecords() throws Exception {
        TestDatabase.empty("FirewallRecords");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            // "user" and "time" are quoted because they are reserved words in SQL; the second row
            // names another host, so the search must leave it out.
            c.prepareStatement("INSERT INTO FirewallRecords (RESOURCE, SRC, DST, PROTOCOL, \"user\", \"time\") VALUES"
                    + " ('fw16', '10.16.0.16', '192.0.2.16', 'ssh', 'alice16', now()), ('fw16', '10.99.0.1', '198.51.100.7', 'http', 'bob16', now())").executeUpdate();
        }
        // groupNames=Host makes this a host search; the first row's destination must show and the
        // second row's must not.
        String page = post("faSearch.do", "searchText=10.16.0.16&groupNames=Host");
        assertTrue(page, page.contains("192.0.2.16"));
        assertFalse(page.contains("198.51.100.7"));
    }

    @Test
    public void rawAndAdvancedSearchesShowTheMatchingDevicesLines() throws Exception {
        TestDatabase.empty("FirewallRecords");
        // A new index directory, named by nanoTime, keeps lines stored by earlier tests out of
        // this search.
        LogIndexingAPI.getInstance().updateIndexDirName(new File(System.getProperty("server.dir"), "target/search-index-" + System.nanoTime()).getPath());
        // Only line a holds "Teardown" and only line b holds "denied"; neither holds "zebra", so
        // that search must show no device.
        String a = "Teardown TCP connection 4716 for outside:93.184.216.16/443 to inside:10.16.1.16/51516 duration 0:00:10 bytes 5000 TCP FINs";
        String b = "list 116 denied tcp 203.0.113.16(51516) -> 192.168.16.1(443), 1 packet";
        store("fw16a", "10.16.1.16", "93.184.216.16", a);
        store("fw16b", "203.0.113.16", "192.168.16.1", b);

        String page = post("faSearch.do", "dataType=raw&rtab=rtr&searchText=Teardown");
        assertTrue(page, page.contains(a) && page.contains("fw16a"));
        assertFalse(page.contains(b) || page.contains("fw16b"));
        page = post("faSearch.do", "dataType=raw&searchText=denied");
        assertTrue(page, page.contains("fw16b"));
        assertFalse(page.contains("fw16a"));
        page = post("faSearch.do", "dataType=raw&rtab=rtr&searchText=zebra");
        assertFalse(page, page.contains("fw16a") || page.contains("fw16b"));
        assertTrue(page, post("newSearch.do", null).contains("name=\"searchRaw\""));

        // Both criteria must hold: store gives every record the protocol https, so the source
        // decides, and only fw16a has 10.16.1.16.
        page = post("faSearch.do", "sMode=adv&rowCount=2&matchStatus=AND&searchfield1=Source&textcondition1=is&searchtext1=10.16.1.16"
                + "&searchfield2=Protocol&textcondition2=is&searchtext2=https");
        assertTrue(page, page.contains("fw16a"));
        assertFalse(page.contains("fw16b"));
    }

    /** Page 2 of a raw search of more than a page of lines (the raw table's link, url=rgroup) lists the next lines. */
    @Test
    public void rawSearchPageTwoListsTheNextLines() throws Exception {
        LogIndexingAPI.getInstance().updateIndexDirName(new File(System.getProperty("server.dir"), "target/search-index-" + System.nanoTime()).getPath());
        // Twelve lines, which the test expects to fill more than the first page.
        for (int i = 1; i <= 12; i++) {
            store("fw50", "10.50." + i + ".9", "192.0.2.50", "rgroup50 line " + i);
        }
        String first = post("faSearch.do", "dataType=raw&searchText=rgroup50");
        // Captures the rgroup paging link to page 2, up to the next quote.
        Matcher next = Pattern.compile("(mindex\\.do\\?url=rgroup[^\"']*PAGE_NUMBER=2[^\"']*)").matcher(first);
        assertTrue(first, next.find());
        String second = post(next.group(1), null);
        for (int i = 1; i <= 12; i++) {
            // != works as exclusive or: each source must be on exactly one of the two pages, so a
            // line shown twice or never fails.
            assertTrue(i + second, first.contains("10.50." + i + ".9") != second.contains("10.50." + i + ".9"));
        }
    }

    /**
     * The raw page's search box (its script: the page's configUrl with sTerm, FROM_INDEX=0 and PAGE_NUMBER=0)
     * lists the lines of the raw search that hold its word, page 2 (the paging link, with the sTerm the
     * page's script adds) the next of them; in a new session, with no raw search, the raw lines of the log index
     * that hold it.
     */
    @Test
    public void rawPageSearchBoxListsTheSearchsLinesThatHoldItsWord() throws Exception {
        LogIndexingAPI.getInstance().updateIndexDirName(new File(System.getProperty("server.dir"), "target/search-index-" + System.nanoTime()).getPath());
        for (int i = 1; i <= 14; i++) {
            store("fw54", "10.54." + i + ".9", "192.0.2.54", "rgroup54 line " + i + (i <= 12 ? " kappa54" : ""));
        }
        store("fw54", "10.54.15.9", "192.0.2.54", "other line kappa54");
        Matcher url = Pattern.compile("id=\"configUrl\" value=\"([^\"]*)\"").matcher(post("faSearch.do", "dataType=raw&aCC=true&searchText=rgroup54"));
        assertTrue(url.find());
        // Sets both FROM_INDEX and PAGE_NUMBER to 0, as the page's script does, whatever the link
        // held; for example PAGE_NUMBER=2 becomes PAGE_NUMBER=0.
        String box = url.group(1).replaceAll("(FROM_INDEX|PAGE_NUMBER)=[0-9]+", "$1=0");
        String first = post(box + "&sTerm=kappa54", null);
        Matcher next = Pattern.compile("(mindex\\.do\\?url=rgroup[^\"']*PAGE_NUMBER=2[^\"']*)").matcher(first);
        assertTrue(first, next.find());
        // The sTerm is added again here, as the page's script adds it to the paging link.
        String second = post(next.group(1) + "&sTerm=kappa54", null);
        for (int i = 1; i <= 15; i++) {
            assertEquals(i + first + second, i <= 12, first.contains("10.54." + i + ".9") != second.contains("10.54." + i + ".9"));
        }
        // A new cookie manager drops the session that held the raw search, so the box below runs
        // with no raw search and reads the log index.
        CookieHandler.setDefault(new CookieManager());
        post("", null);
        post("j_security_check", "j_username=admin&j_password=admin");
        post("", null);
        String alone = post(box + "&rtab=rtr&sTerm=kappa54", null);
        assertTrue(alone, alone.contains("other line kappa54") && alone.contains("rgroup54 line 12 kappa54"));
        assertFalse(alone.contains("rgroup54 line 13"));
    }

    /** A drill-down series holding a space and an equals sign stays one parameter in the raw page's links. */
    @Test
    public void rawPageLinksKeepADrillDownSeriesWhole() throws Exception {
        // The series decodes to "a b=c"; the link must keep it encoded, or the equals sign would
        // split it into another parameter.
        String page = post("faSearch.do", "dataType=raw&searchText=Teardown&series=a+b%3Dc");
        Matcher url = Pattern.compile("id=\"configUrl\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, url.find());
        assertTrue(url.group(1), url.group(1).contains("&series=a+b%3Dc&"));
    }

    /** A record stored through the collector's writer, as the syslog path stores one. */
    private static void store(String resource, String src, String dst, String line) throws Exception {
        Row row = new Row("FirewallRecords");
        row.set("RESOURCE", resource);
        row.set("SRC", src);
        row.set("DST", dst);
        row.set("PROTOCOL", "https");
        row.set("TIME", new Timestamp(System.currentTimeMillis()));
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row);
        // Fills the row's generated values before the writer saves the row with its raw line.
        DataAccess.fillGeneratedValues(d);
        RecordWriter writer = WriterRepository.getInstance().getWriter("FirewallRecords");
        writer.save(row, line);
        // Flushed so the line is written before the test searches for it.
        writer.flush();
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        // Redirects are not followed, so a redirect answer's own body is returned.
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        // Statuses of 400 and up are read from the error stream, which can be null, in which case
        // the answer is an empty string.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
