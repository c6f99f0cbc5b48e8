/*
 * Receives SNMP v1 and v2 traps and informs on a local UDP port and passes each one to every
 * registered listener. The first addTrapListener opens the session and removing the last listener
 * closes it, so port and community only take effect if they are set before the first listener is
 * added. callback ignores every other PDU command and builds one TrapEvent that all listeners
 * share.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;

import java.util.Vector;

/**
 * Listens on a UDP port for traps (v1 and v2) and informs (answered by the session) and hands each
 * to its TrapListeners as a TrapEvent. The loaded MIBs give the events their labels.
 */
public class SnmpTrapReceiver implements SnmpClient {
    SnmpSession session;
    MibOperations mibOps = new MibOperations();
    Vector listeners = new Vector();
    int port = 162;
    String community;

    public SnmpTrapReceiver() {
    }

    public void setPort(int port) { this.port = port; }
    public int getPort() { return port; }
    public void setCommunity(String community) { this.community = community; }
    public MibOperations getMibOperations() { return mibOps; }

    public void loadMibs(String files) throws Exception {
        mibOps.loadMibModules(files);
    }

    /**
     * Synchronized with removeTrapListener so that opening and closing the session cannot
     * interleave.
     */
    public synchronized void addTrapListener(TrapListener l) throws SnmpException {
        listeners.addElement(l);
        if (session == null) {
            SnmpSession s = new SnmpSession(new SnmpAPI());
            s.setLocalPort(port);
            s.setCommunity(community);
            s.addSnmpClient(this);
            try {
                s.open();
            } catch (SnmpException ex) {
                listeners.removeElement(l);
                throw ex;
            }
            // The session is stored only after open succeeds, so after a failure session stays
            // null and the next add tries to open it again.
            session = s;
        }
    }

    public synchronized void removeTrapListener(TrapListener l) {
        listeners.removeElement(l);
        if (listeners.isEmpty() && session != null) {
            session.close();
            session = null;
        }
    }

    public boolean callback(SnmpSession s, SnmpPDU pdu, int reqid) {
        if (pdu == null) return false;
        byte cmd = pdu.getCommand();
        if (cmd != SnmpAPI.TRP_REQ_MSG && cmd != SnmpAPI.TRP2_REQ_MSG && cmd != SnmpAPI.INFORM_REQ_MSG) return false;
        TrapEvent e = new TrapEvent(this, pdu);
        // Listeners are called on a copy of the list, so a listener may add or remove listeners
        // while a trap is being dispatched.
        Object[] l = listeners.toArray();
        for (int i = 0; i < l.length; i++) ((TrapListener) l[i]).receivedTrap(e);
        return true;
    }

    /** A set community must match the one a trap carries. */
    public boolean authenticate(SnmpPDU pdu, String community) {
        // With no community set, every PDU is accepted.
        return community == null || community.equals(pdu.getCommunity());
    }

    public void debugPrint(String s) {
        SnmpAPI.debugPrintLow(s);
    }
}
