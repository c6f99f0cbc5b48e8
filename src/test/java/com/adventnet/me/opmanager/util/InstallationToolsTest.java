/*
 * Runs the port tools in a child process against a temporary product home, then checks their exit
 * status and the files they rewrite. Tests chain write and run on one ProductHome. run leaves the
 * status in exit and the output in out on that same home, so later assertions read whatever the
 * last run left there.
 */
package com.adventnet.me.opmanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.ProductHome;

import java.net.ServerSocket;

import org.junit.Test;

public class InstallationToolsTest {

    /**
     * Binding port 0 lets the system choose an unused port. The socket is closed before returning,
     * so the port is only known to be free at that moment.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static ProductHome home(int webPort) throws Exception {
        return new ProductHome("conf/opmanager_webserverport_replaceInfo.xml")
                .write("conf/OpManager/Ports.properties", "WEBSERVER_PORT=" + webPort + "\n")
                .write("conf/server.xml", "<Server><Service><Connector port=\"" + webPort + "\"/></Service></Server>\n");
    }

    @Test
    public void changesTheWebServerPortWhereverItIsWritten() throws Exception {
        int old = freePort(), port = freePort();
        ProductHome h = home(old).run(InstallationUtil.class.getName(), String.valueOf(port));
        assertEquals(h.out, 0, h.exit);
        assertEquals("WEBSERVER_PORT=" + port + "\n", h.read("conf/OpManager/Ports.properties"));
        assertTrue(h.read("conf/server.xml").contains("port=\"" + port + "\""));
        // The socket stays open for the whole run, so the requested port is busy and the tool must
        // end with status 1.
        try (ServerSocket taken = new ServerSocket(0)) {
            h.run(InstallationUtil.class.getName(), String.valueOf(taken.getLocalPort()));
        }
        assertEquals(1, h.exit);
        assertTrue(h.out, h.out.contains("already occupied"));
        // The message argument is evaluated first and runs the tool, so h.out in the condition
        // already holds the output of this run.
        assertTrue(h.run(InstallationUtil.class.getName(), "8005").out, h.out.contains("will be used by OpManager"));
    }

    @Test
    public void withoutAPortsFileTheOldPortIs80() throws Exception {
        int port = freePort();
        // No Ports.properties is written here, so the tool must take 80 as the old port to find
        // port="80" in server.xml.
        ProductHome h = new ProductHome("conf/opmanager_webserverport_replaceInfo.xml").write("conf/server.xml", "<Connector port=\"80\"/>\n");
        h.run(InstallationUtil.class.getName(), String.valueOf(port));
        assertEquals(h.out, 0, h.exit);
        assertEquals("<Connector port=\"" + port + "\"/>\n", h.read("conf/server.xml"));
    }

    @Test
    public void wrapperChangesOnlyFromTheGivenOldPort() throws Exception {
        int old = freePort();
        ProductHome h = home(old);
        // The wrapper takes the old port, the new port and the home directory. old + 1 matches
        // neither file, so the change is refused with status 1.
        h.run(InstallationUtilWrapper.class.getName(), String.valueOf(old + 1), "9191", h.dir.getPath());
        assertEquals(1, h.exit);
        h.run(InstallationUtilWrapper.class.getName(), String.valueOf(old), "9191", h.dir.getPath());
        assertEquals(h.out, 0, h.exit);
        assertEquals("WEBSERVER_PORT=9191\n", h.read("conf/OpManager/Ports.properties"));
    }

    @Test
    public void netFlowInstallNeedsAFreeWebPortAndMySql() throws Exception {
        int port = freePort();
        ProductHome h = home(port).run(InstallNetFlow.class.getName(), "installNetFlow");
        assertEquals(h.out, 2, h.exit);
        // Holding the web port open turns the status from 2 into 1.
        try (ServerSocket taken = new ServerSocket(port)) {
            assertEquals(1, h.run(InstallNetFlow.class.getName(), "installNetFlow").exit);
        }
        h.write("conf/database_params.conf", "url=jdbc:mysql://127.0.0.1:1/netflow\n");
        assertEquals(0, h.run(InstallNetFlow.class.getName(), "installNetFlow").exit);
    }
}
