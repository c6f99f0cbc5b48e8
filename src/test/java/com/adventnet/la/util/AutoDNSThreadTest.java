/*
 * Checks the auto-DNS thread and the DNSResolver singleton it feeds. Timing between the resolver's
 * threads is steered through its java.util.logging logger. resolverLog raises the level to FINER
 * and adds a Handler whose publish runs on the thread that logs, so a handler can start a second
 * caller at a chosen step or stall a lookup. Each test removes its handler and sets the level back
 * to null in finally, because the logger and resolver instance are shared across tests.
 */
package com.adventnet.la.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.WritableDataObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/** Once resumed, the auto-DNS pass resolves the addresses of the hourly traffic table. */
public class AutoDNSThreadTest {

    @Test
    public void trafficAddressesAreResolved() throws Exception {
        // The hourly table is emptied so the pass sees only 127.0.0.1.
        TestDatabase.empty("User_Vs_Protocol_Hr");
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("INSERT INTO User_Vs_Protocol_Hr (SRC, DEST, TOTAL_BYTES) VALUES (?, ?, ?)")) {
            ps.setString(1, "127.0.0.1");
            ps.setString(2, "127.0.0.1");
            ps.setLong(3, 100L);
            ps.executeUpdate();
        }
        AutoDNSThread t = AutoDNSThread.getInstance();
        t.setAutoDNSStatus(true);
        String name = "127.0.0.1";
        // The pass is resumed up to 50 times, 200 ms apart, about ten seconds, until getDNSName
        // returns something other than the address itself.
        for (int i = 0; i < 50 && "127.0.0.1".equals(name); i++) {
            t.resumeAutoDNSThread();
            Thread.sleep(200);
            name = DNSResolverThread.getInstance().getDNSName("127.0.0.1", false);
        }
        assertEquals("localhost", name);
    }

    /** A host batch that comes while the resolver answers the one before is answered too, not left to its timeout. */
    @Test
    public void hostBatchesBackToBackAreBothAnswered() throws Exception {
        DataObject d = new WritableDataObject();
        d.addRow(TestDatabase.row("InternalHosts", "INHOST_IPADDRESS", "10.0.0.1", "INHOST_NAME", "host-a"));
        DNSResolver r = DNSResolver.getInstance();
        // A one-element array lets the lambda hand back how long the second call took.
        long[] took = new long[1];
        Thread second = new Thread(() -> {
            long start = System.currentTimeMillis();
            r.resolveDNS(d, "InternalHosts", "INHOST_IPADDRESS", "INHOST_NAME", 5);
            took[0] = System.currentTimeMillis() - start;
        });
        Handler h = new Handler() { // the resolver answers the first batch: the second one comes now
            public void publish(LogRecord rec) {
                // Acts once, on the first message containing SUCCESS while the second thread is
                // still NEW; the spin holds the first batch's logging until the second caller
                // leaves RUNNABLE, so it is blocked, waiting or done.
                if (!rec.getMessage().contains("SUCCESS") || second.getState() != Thread.State.NEW) return;
                second.start();
                while (second.getState() == Thread.State.RUNNABLE) Thread.yield();
            }
            public void flush() { }
            public void close() { }
        };
        Logger log = resolverLog(h);
        try {
            // The first batch is resolved on this thread; the handler starts the second call while
            // this one is answering.
            r.resolveDNS(d, "InternalHosts", "INHOST_IPADDRESS", "INHOST_NAME", 5);
            second.join();
        } finally {
            log.removeHandler(h);
            log.setLevel(null);
        }
        // The second call, timed inside its own thread, must return in under 500 ms.
        assertTrue(took[0] < 500);
    }

    /** A host batch asked while the resolver still looks up one whose caller stopped waiting is answered by its own lookups. */
    @Test
    public void hostBatchAfterAnOverdueOneIsResolved() throws Exception {
        DataObject overdue = new WritableDataObject();
        // The overdue batch has an address and no name; the next batch asks for the same address,
        // with the address as its current name.
        overdue.addRow(TestDatabase.row("InternalHosts", "INHOST_IPADDRESS", "127.0.0.1"));
        DataObject next = new WritableDataObject();
        next.addRow(TestDatabase.row("InternalHosts", "INHOST_IPADDRESS", "127.0.0.1", "INHOST_NAME", "127.0.0.1"));
        DNSResolver r = DNSResolver.getInstance();
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger lookups = new AtomicInteger();
        Handler h = new Handler() { // slow lookups: the first outlasts its caller's wait
            public void publish(LogRecord rec) {
                // On each "Abt to Resolve" message, the first lookup blocks until release (at most
                // 10 s) and later ones sleep 300 ms, so the first outlasts its caller, which
                // passes 1, while the second caller passes 25.
                if (!rec.getMessage().contains("Abt to Resolve")) return;
                try {
                    if (lookups.incrementAndGet() == 1) release.await(10, TimeUnit.SECONDS);
                    else Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            public void flush() { }
            public void close() { }
        };
        Logger log = resolverLog(h);
        try {
            // Returns while the first lookup is still blocked in the handler, so the resolver is
            // busy with an overdue batch when the next one is asked.
            r.resolveDNS(overdue, "InternalHosts", "INHOST_IPADDRESS", "INHOST_NAME", 1);
            Object[] name = new Object[1];
            Thread second = new Thread(() -> {
                r.resolveDNS(next, "InternalHosts", "INHOST_IPADDRESS", "INHOST_NAME", 25);
                try {
                    // An exception is stored in place of the name so the assertion shows it.
                    name[0] = next.getFirstValue("InternalHosts", "INHOST_NAME");
                } catch (Exception e) {
                    name[0] = e;
                }
            });
            second.start();
            while (second.getState() != Thread.State.TIMED_WAITING) Thread.yield();
            release.countDown();
            second.join();
            // localhost means the second batch's address was looked up for it, not left as the
            // address it came with.
            assertEquals("localhost", name[0]);
        } finally {
            log.removeHandler(h);
            log.setLevel(null);
        }
    }

    /** A resolver shut down while it waits for hosts ends. */
    @Test
    public void resolverShutDownWhileWaitingEnds() throws Exception {
        java.lang.reflect.Constructor<DNSResolver> make = DNSResolver.class.getDeclaredConstructor();
        make.setAccessible(true);
        // The private constructor gives a resolver apart from the shared instance; its thread is
        // already running, and the spin waits until it waits for hosts before shutdown is called.
        DNSResolver r = make.newInstance();
        while (r.getState() != Thread.State.WAITING) Thread.yield();
        r.shutdown();
        // Up to five seconds are allowed for the thread to end.
        r.join(5000);
        assertFalse(r.isAlive());
    }

    /** The resolver's log at FINER, with h listening on it. */
    private static Logger resolverLog(Handler h) {
        Logger log = Logger.getLogger(DNSResolver.class.getName());
        // Setting the level to null afterwards makes the logger inherit its parent's level again.
        log.setLevel(Level.FINER);
        log.addHandler(h);
        return log;
    }
}
