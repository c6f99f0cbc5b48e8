/*
 * Checks that the IP-country tool replaces its local CSV with the copy served over HTTP when the
 * two differ, and that it then exits with 2. The relative path is built from canonical files, so
 * symlinks in the temporary paths don't stop relativize from working.
 */
package com.adventnet.netflow.dbutils;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import org.junit.Test;

public class CheckIPCountryDBTest {

    @Test
    public void localCopyIsRewrittenFromTheWebWhenItDiffers() throws Exception {
        ToolHome h = new ToolHome();
        h.write("ipcountry.csv", "old\n");
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The declared length 6 is the byte count of the body: a, comma, 1, newline, b, newline.
        web.createContext("/", x -> { x.sendResponseHeaders(200, 6); x.getResponseBody().write("a,1\nb\n".getBytes()); x.close(); });
        web.start();
        try {
            // the tool names the local file from the parent of java.home
            String rel = new File(System.getProperty("java.home"), "..").getCanonicalFile().toPath()
                    .relativize(new File(h.home, "ipcountry.csv").getCanonicalFile().toPath()).toString();
            String url = "http://127.0.0.1:" + web.getAddress().getPort() + "/ip.csv";
            assertEquals(2, h.run(null, "com.adventnet.netflow.dbutils.CheckIPCountryDB", rel, url));
        } finally {
            // Stopped in finally so that a failing run doesn't leave the server bound.
            web.stop(0);
        }
        assertEquals("a,1\nb\n", h.read("ipcountry.csv"));
    }
}
