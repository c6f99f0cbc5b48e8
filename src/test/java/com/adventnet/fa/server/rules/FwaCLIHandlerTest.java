/*
 * Opens an SSH session through FwaCLIHandler to a local CiscoDevice that answers commands from a
 * reply table, then fetches the running configuration. The device is created once for the class
 * and stopped after all tests. The test lets setPromptValues settle the prompt, opens the session,
 * runs one command and releases the session through DeviceConnection.
 */
package com.adventnet.fa.server.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.cli.CLISession;

import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The newer device session handler on the test firewall (an SSH server on 127.0.0.1). */
public class FwaCLIHandlerTest {
    /**
     * The cached prompt for this id is removed before use and released at the end.
     */
    private static final Long RID = 915201L;
    /**
     * Shared by every test in the class; created in start and stopped in stop.
     */
    private static CiscoDevice device;

    @BeforeClass
    public static void start() throws Exception {
        device = new CiscoDevice();
        // The device answers "show running-config" with CiscoDevice.CONFIG.
        device.replies.put("show running-config", CiscoDevice.CONFIG);
    }

    @AfterClass
    public static void stop() throws Exception {
        device.stop();
    }

    /** The session learns the device's exact prompt, and a command's reply comes without its echo and prompt. */
    @Test
    public void fetchesTheConfigurationOverItsSession() throws Exception {
        // Removing any cached prompt for RID makes this run settle the prompt itself.
        DeviceConnection.ridAndPromptMap.remove(RID);
        Properties prop = new Properties();
        prop.setProperty("protocol", "SSH");
        prop.setProperty("hostName", "127.0.0.1");
        prop.setProperty("port", String.valueOf(device.port()));
        prop.setProperty("loginName", "admin");
        prop.setProperty("password", "secret");
        prop.setProperty("prompt", "asa#");
        prop.setProperty("deviceType", "Cisco");
        prop.setProperty("resourceID", String.valueOf(RID));

        FwaCLIHandler.setPromptValues(prop, RID);
        // The configured "asa#" is cut down to "#", and that prompt is what executeCommand waits
        // for below.
        assertEquals("#", prop.getProperty("prompt"));
        CLISession session = FwaCLIHandler.getInstance().getSession(prop);
        try {
            String config = FwaCLIHandler.getInstance().executeCommand(session, "show running-config", "#", false, prop).getData();
            assertTrue(config.contains("access-list OUTSIDE_IN extended deny ip any any"));
            assertFalse(config.contains("show running-config"));
            assertFalse(config.trim().endsWith("asa#"));
        } finally {
            // Released in finally, so the session is closed and the RID entry cleaned up even when
            // an assertion fails.
            DeviceConnection.getInstance().cleanUp(session, RID);
        }
    }
}
