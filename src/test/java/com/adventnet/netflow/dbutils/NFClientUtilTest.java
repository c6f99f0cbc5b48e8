/*
 * Runs the client check tool against a local HTTP server whose port is written into server.xml,
 * and checks its exit status.
 */
package com.adventnet.netflow.dbutils;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import org.junit.Test;

public class NFClientUtilTest {

    @Test
    public void exitStatusIsTheWebPortOnceTheServerAnswers() throws Exception {
        ToolHome h = new ToolHome();
        HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLocalHost(), 0), 0);
        web.createContext("/", x -> { x.sendResponseHeaders(200, 2); x.getResponseBody().write("ok".getBytes()); x.close(); });
        web.start();
        int port = web.getAddress().getPort();
        try {
            h.write("conf/server.xml", "<Server><Service><Connector port=\"" + port + "\"/></Service></Server>");
            // Exit statuses keep only the low 8 bits, so the port is compared masked. For example,
            // port 50000 gives 50000 & 0xff = 80.
            assertEquals(port & 0xff, h.run(null, "com.adventnet.netflow.dbutils.NFClientUtil", h.home + "/conf/server.xml", "5"));
        } finally {
            web.stop(0);
        }
        // With the server stopped, the same call ends with 254.
        assertEquals(254, h.run(null, "com.adventnet.netflow.dbutils.NFClientUtil", h.home + "/conf/server.xml", "1"));
    }
}
