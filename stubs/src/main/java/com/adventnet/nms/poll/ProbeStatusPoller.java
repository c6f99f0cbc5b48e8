/*
 * Stand-in for the network management platform's poller of probe status (com.adventnet.nms.poll),
 * which no registry serves: every PROBE_STATUS_POLL_INTERVAL seconds (server parameter, 60 by
 * default) it hands the names of the Central Server's regions (ManagedObject rows of type Region) to
 * the tester each one names (TESTER, a ProtocolProvider), which checks when the probe last reported.
 */
package com.adventnet.nms.poll;

import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ProbeStatusPoller {
    private static final ProbeStatusPoller INSTANCE = new ProbeStatusPoller();
    private ScheduledExecutorService timer;

    public static ProbeStatusPoller getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (timer != null) return;
        String s = NmsUtil.getParameter("PROBE_STATUS_POLL_INTERVAL");
        long interval = s == null ? 60 : Long.parseLong(s.trim());
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "ProbeStatusPoller");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(this::poll, interval, interval, TimeUnit.SECONDS);
    }

    /** Runs each region's tester once over the regions it tests. */
    public void poll() {
        Map<String, Vector> byTester = new HashMap<String, Vector>();
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select NAME, TESTER from ManagedObject where TYPE = 'Region' and TESTER is not null");
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) byTester.computeIfAbsent(rs.getString(2), k -> new Vector()).add(rs.getString(1));
        } catch (Exception e) {
            NmsLogMgr.MISCERR.fail("Cannot read the regions to poll", e);
            return;
        }
        for (Map.Entry<String, Vector> e : byTester.entrySet()) {
            try {
                ((ProtocolProvider) Class.forName(e.getKey()).getDeclaredConstructor().newInstance()).collectData(e.getValue());
            } catch (Exception ex) {
                NmsLogMgr.MISCERR.fail("Probe status poll by " + e.getKey() + " failed", ex);
            }
        }
    }

    public synchronized void shutDown() {
        if (timer != null) timer.shutdownNow();
        timer = null;
    }
}
