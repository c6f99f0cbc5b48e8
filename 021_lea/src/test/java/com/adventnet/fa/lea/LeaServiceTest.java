package com.adventnet.fa.lea;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.adventnet.mfw.service.Service;

import java.util.Properties;

import org.junit.Test;

public class LeaServiceTest {
    /**
     * The service, made and started as the Starter does from its list, reaches the LEA client's
     * native calls; with no native library on this machine the load is marked unsupported and the
     * start goes on (the native call's error is caught).
     */
    @Test
    public void startReachesTheNativeLeaClient() throws Exception {
        Service service = (Service) Class.forName("com.adventnet.fa.lea.LeaService").getDeclaredConstructor().newInstance();
        service.create(null);
        service.start();
        assertFalse(LeaManager.isDllSupported);
        try {
            LeaManager.getInstance().start(new Properties());
            fail("no native LEA client here");
        } catch (UnsatisfiedLinkError expected) {
        }
        service.stop();
    }

    /** A Check Point server of the collector's configuration is handed to the native client's collection. */
    @Test(expected = UnsatisfiedLinkError.class)
    public void leaServerReachesTheNativeCollection() {
        com.adventnet.fa.server.lc.LCManager.getInstance().addLeaLogCollector("cp", "127.0.0.1", 18184, "127.0.0.1", 1514, false);
    }
}
