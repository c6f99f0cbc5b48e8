/*
 * Stand-in for the network management platform's SNMP applet server (com.adventnet.nms.sas), which
 * no registry serves: it relays the SNMP messages of its clients' sessions to the devices.
 */
package com.adventnet.nms.sas;

import com.adventnet.nms.startnms.MainSocketSessionBE;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NMSSAServer {
    private final List<SASessionTransport> sessions = new CopyOnWriteArrayList<SASessionTransport>();

    public void init(MainSocketSessionBE mssbe) {
    }

    public void createNewSession(SASessionTransport session) {
        sessions.add(session);
    }
}
