/*
 * Runs the tray's web-client command through executeProgram, with a command that touches a marker
 * file. A marker named webclient-18080 shows that the port read from server/conf/Server.conf was
 * appended to the command.
 */
package com.adventnet.la.tray;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import org.junit.Test;

/** The tray's web-client command is run with the web server's port from the server settings. */
public class StartWebClientTest {

    @Test
    public void commandGetsTheWebPort() throws Exception {
        File target = new File(System.getProperty("server.dir", "."), "target");
        File marker = new File(target, "webclient-18080");
        marker.delete();
        Properties p = new Properties();
        p.setProperty("command", "touch " + new File(target, "webclient-").getAbsolutePath());
        p.setProperty("WebServerPortFileName", "server/conf/Server.conf");
        new StartWebClient().executeProgram(p, new String[0]);
        // The command may run after executeProgram returns, so the marker is polled up to 50
        // times, 100 ms apart, about five seconds.
        for (int i = 0; i < 50 && !marker.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(marker.exists());
    }
}
