package com.adventnet.fa.server;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.mfw.Starter;
import com.adventnet.mfw.service.ServiceUtil;

import java.io.File;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * The Starter starts DService from the service list; DService's start boots the syslog listener of
 * each SyslogCollectors row that is UP. The test owns its listener port, web port and service list,
 * so a running server is not in the way.
 */
public class DServiceStartTest {
    private static final int PORT = 15140;

    @After
    public void stop() throws Exception {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
        RelationalAPI.getInstance().execute("DELETE FROM SyslogCollectors WHERE PORT = " + PORT);
    }

    @Test
    public void dServiceStartsAndItsSyslogListenerIsBound() throws Throwable {
        TestDatabase.empty("SyslogCollectors");
        RelationalAPI.getInstance().execute("INSERT INTO SyslogCollectors (DSERVER_ID, PORT, SYSLOGSERVERNAME, STATUS) VALUES ('1', " + PORT + ", 'test', 'UP')");
        File list = new File(System.getProperty("server.dir"), "target/test-dservice.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "DataManagement=com.adventnet.la.util.dm.DataManagement\nDService=com.adventnet.fa.server.DService\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-dservice.conf");
        System.setProperty("http.port", "18088");

        Starter.start("com.adventnet.fa.server.FirewallStartupChecker");

        assertNotNull(ServiceUtil.lookup("DService"));
        try (DatagramSocket s = new DatagramSocket(PORT, InetAddress.getLoopbackAddress())) {
            fail("the syslog port " + PORT + " is not bound");
        } catch (BindException expected) {
        }
    }
}
