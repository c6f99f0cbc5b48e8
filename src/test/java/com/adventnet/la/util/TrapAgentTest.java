/*
 * Starts TrapAgent in a child JVM and checks the trap it sends against the SNMP library's trap
 * receiver. The receiver listens on a port that was free a moment earlier, and a
 * NotificationAdaptor passes each event to a listener that queues it. The test waits up to five
 * seconds for a trap, then checks the fields that come from the command line. The adaptor is
 * always detached in the finally block.
 */
package com.adventnet.la.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.adventnet.snmp.beans.NotificationAdaptor;
import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.snmp2.SnmpPDU;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** TrapAgent's command line sends a v2c trap that the SNMP library's trap receiver gets. */
public class TrapAgentTest {

    @Test
    public void commandLineTrapReachesTheReceiver() throws Exception {
        // Binding to port 0 lets the system pick a free port. The socket is closed at once, so the
        // receiver can bind that number.
        int port;
        try (java.net.DatagramSocket free = new java.net.DatagramSocket(0)) {
            port = free.getLocalPort();
        }
        final ArrayBlockingQueue<TrapEvent> got = new ArrayBlockingQueue<TrapEvent>(4);
        SnmpTrapReceiver receiver = new SnmpTrapReceiver();
        receiver.setPort(port);
        NotificationAdaptor adaptor = new NotificationAdaptor();
        adaptor.addTrapListener(new TrapListener() {
            public void receivedTrap(TrapEvent e) { got.add(e); }
        });
        receiver.addTrapListener(adaptor);
        try {
            // The child runs with this JVM's java binary and classpath. The expected values below
            // are the uptime 4200, the specific type 7 (the last element of the trap OID), the
            // INTEGER value 3 and the -source name fw-1.
            Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "-cp", System.getProperty("java.class.path"), TrapAgent.class.getName(),
                    "-c", "public", "-p", String.valueOf(port), "-source", "fw-1", "127.0.0.1", "4200", ".1.3.6.1.4.1.2162.0.7",
                    ".1.3.6.1.4.1.2162.1.1", "INTEGER", "3").inheritIO().start();
            // The agent must exit with status 0 before the queue is polled.
            assertEquals(0, p.waitFor());
            // poll returns null after five seconds with no trap, and the null check then fails the
            // test.
            TrapEvent e = got.poll(5, TimeUnit.SECONDS);
            assertNotNull(e);
            SnmpPDU v1 = e.getTrapPDU();
            assertEquals(7, v1.getSpecificType());
            assertEquals(4200, v1.getUpTime());
            assertEquals("3", v1.getVariable(0).toString());
            // The -source value comes back as the second variable, after the INTEGER one given on
            // the command line.
            assertEquals("fw-1", v1.getVariable(1).toString());
        } finally {
            receiver.removeTrapListener(adaptor);
        }
    }
}
