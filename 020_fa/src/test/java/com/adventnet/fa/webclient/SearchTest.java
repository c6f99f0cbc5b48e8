package com.adventnet.fa.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.mfw.Starter;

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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The log search (faSearch.do): a host searched shows the firewall records that name it. */
public class SearchTest {
    private static final String BASE = "http://127.0.0.1:18216/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18216");
        Starter.start();
        CookieHandler.setDefault(new CookieManager());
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
            c.prepareStatement("INSERT INTO FirewallRecords (RESOURCE, SRC, DST, PROTOCOL, \"user\", \"time\") VALUES"
                    + " ('fw16', '10.16.0.16', '192.0.2.16', 'ssh', 'alice16', now()), ('fw16', '10.99.0.1', '198.51.100.7', 'http', 'bob16', now())").executeUpdate();
        }
        String page = post("faSearch.do", "searchText=10.16.0.16&groupNames=Host");
        assertTrue(page, page.contains("192.0.2.16"));
        assertFalse(page.contains("198.51.100.7"));
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
