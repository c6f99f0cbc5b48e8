/*
 * Runs the resource check with answers fed on standard input, and checks that a busy web or
 * listener port is replaced by the port typed after a yes. Free ports are found by binding and
 * closing a socket, and each busy port is held open for the whole run.
 */
package com.adventnet.netflow.dbutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.SocketException;
import org.junit.Test;

public class NFResourceCheckTest {

    @Test
    public void busyWebPortIsReplacedByTheOneTheUserGives() throws Exception {
        ToolHome h = new ToolHome();
        int free;
        try (ServerSocket s = new ServerSocket(0)) {
            free = s.getLocalPort();
        }
        try (ServerSocket busy = new ServerSocket(0); DatagramSocket udp = new DatagramSocket(0)) {
            int nf = udp.getLocalPort();
            // Closed at once so the listener port is free, while the TCP socket keeps the web port
            // busy.
            udp.close();
            h.write("conf/server.xml", "<Server><Service><Connector port=\"" + busy.getLocalPort() + "\"/></Service></Server>");
            h.write("conf/netflow/nfa.properties", "WORKING_MODE=0\nProtocol=http\nNETFLOW_LISTENER_PORT=" + nf + "\n");
            // The input answers yes, then gives the free port as the replacement.
            assertEquals(0, h.run("y\n" + free + "\n", "com.adventnet.netflow.dbutils.NFResourceCheck", h.home + "/conf/server.xml"));
        }
        assertTrue(h.read("conf/server.xml").contains("port=\"" + free + "\""));
        assertEquals("" + free, h.props("conf/OpManager/Ports.properties").getProperty("WEBSERVER_PORT"));
    }

    @Test
    public void busyListenerPortIsReplacedWithoutChangingAPortThatHoldsItsDigits() throws Exception {
        ToolHome h = new ToolHome();
        int web, free;
        try (ServerSocket s = new ServerSocket(0); DatagramSocket u = new DatagramSocket(0)) {
            web = s.getLocalPort();
            free = u.getLocalPort();
        }
        DatagramSocket busy = null;
        // Scans upward from 4000 until a UDP bind succeeds. Each SocketException means that port
        // is taken.
        for (int p = 4000; busy == null; p++) {
            try {
                busy = new DatagramSocket(p);
            } catch (SocketException taken) {
            }
        }
        // Appending a digit gives a port whose text contains the busy one, so only the exact list
        // entry may change. For example, busy 4000 gives 40000, and the list must become 40000
        // followed by the free port.
        String other = busy.getLocalPort() + "0";
        try {
            h.write("conf/server.xml", "<Server><Service><Connector port=\"" + web + "\"/></Service></Server>");
            h.write("conf/netflow/nfa.properties", "WORKING_MODE=0\nProtocol=http\nNETFLOW_LISTENER_PORT=" + other + "," + busy.getLocalPort() + "\n");
            assertEquals(0, h.run("y\n" + free + "\n", "com.adventnet.netflow.dbutils.NFResourceCheck", h.home + "/conf/server.xml"));
        } finally {
            busy.close();
        }
        assertEquals(other + "," + free, h.props("conf/netflow/nfa.properties").getProperty("NETFLOW_LISTENER_PORT"));
    }

    @Test
    public void answeringNoEndsWithStatusOne() throws Exception {
        ToolHome h = new ToolHome();
        try (ServerSocket busy = new ServerSocket(0)) {
            h.write("conf/server.xml", "<Server><Service><Connector port=\"" + busy.getLocalPort() + "\"/></Service></Server>");
            // Answering n about the busy web port ends the run with status 1.
            assertEquals(1, h.run("n\n", "com.adventnet.netflow.dbutils.NFResourceCheck", h.home + "/conf/server.xml"));
        }
    }
}
