/*
 * Starts the probe health check with one probe in the database whose last contact was six days
 * ago, then waits for an error message that begins with "#### Attention". The test swaps two
 * statics, the DISTERR error logger and the server role, and done puts both back afterwards so
 * that later tests in the same JVM see neither change.
 */
package com.me.opmanager.itomee;

import static org.junit.Assert.assertNotNull;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.management.log.LogUser;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** The Central Server's daily check of its probes' last contact, as CentralServerBE starts it. */
public class ProbeHealthCheckerTest {
    /**
     * JUnit builds a new instance for each test, so this holds the logger as it was before the
     * test replaced it.
     */
    private final LogUser errors = DistributedLogManager.DISTERR;

    @After
    public void done() {
        DistributedLogManager.DISTERR = errors;
        // Clears the role the test set, so it does not leak into other tests.
        NmsUtil.setServerRole(-1);
    }

    @Test
    public void probeSilentForSixDaysIsWarnedOfItsShutdown() throws Exception {
        TestDatabase.schema();
        TestDatabase.empty("ManagedObject", "RegionalServerInfo");
        NmsUtil.setServerRole(1);
        // Six days in milliseconds: 6 × 24 × 3600 × 1000 = 518,400,000. The 1000L keeps the
        // arithmetic in long.
        long lastContact = System.currentTimeMillis() - 6 * 24 * 3600 * 1000L;
        // The probe is added twice, as a ManagedObject of class RegionalServerInfo and as a
        // RegionalServerInfo row with the same NAME and OWNERNAME; the second row carries the last
        // contact time.
        RelationalAPI.getInstance().execute("INSERT INTO ManagedObject (NAME, OWNERNAME, DISPLAYNAME, TYPE, CLASSNAME, MOID, PROBEID, SITEID, STATUS, MANAGED) "
                + "VALUES ('probeH', 'central', 'Probe H', 'Region', 'RegionalServerInfo', 904, 904, 1, 5, 'true')");
        RelationalAPI.getInstance().execute("INSERT INTO RegionalServerInfo (NAME, OWNERNAME, LASTUPDATETIME, TIMEDIFF, STARTID) VALUES ('probeH', 'central', " + lastContact + ", 0, 1)");
        // Reloads the cache after the inserts so that it holds the probe just added.
        OpmeeHandler.getInstance().reInitializeCache();
        // Thread-safe because the checker reports from its own thread while this one polls.
        BlockingQueue<String> failures = new LinkedBlockingQueue<String>();
        DistributedLogManager.DISTERR = new LogUser() {
            public void log(String message, int level) {
            }

            public void fail(String message, Throwable cause) {
                failures.add(message);
            }
        };

        new ProbeHealthChecker().startProbeHealthCheckerThread();

        String warning = null;
        // The loop stops when a message starts with the warning prefix. It also stops when poll
        // waits 30 seconds with no message and returns null, so the test fails at the assertion
        // instead of hanging.
        for (String m; warning == null && (m = failures.poll(30, TimeUnit.SECONDS)) != null; ) {
            if (m.startsWith("#### Attention")) warning = m;
        }
        assertNotNull(warning);
    }
}
