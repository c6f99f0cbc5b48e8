/*
 * Keeps engine entries in a hashtable keyed by a string built from host and port, so adding,
 * looking up and removing by endpoint all go through key. Lookup by engine id scans every entry
 * instead.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

/** The known SNMP engines (their ids, boots and time) by address and port. */
public class SnmpEngineTable implements Serializable {
    private final Hashtable table = new Hashtable();

    static String key(String host, int port) {
        try {
            host = InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
        }
        return port == -1 ? host : host + ":" + port;
    }

    public void addEntry(SnmpEngineEntry entry) {
        // An entry for an endpoint that is already present replaces the older one.
        table.put(key(entry.remoteHost, entry.remotePort), entry);
    }

    public SnmpEngineEntry getEntry(String host, int port) {
        return (SnmpEngineEntry) table.get(key(host, port));
    }

    /** The engine of this id, or null. */
    public SnmpEngineEntry getEntry(byte[] engineID) {
        for (Enumeration e = table.elements(); e.hasMoreElements();) {
            SnmpEngineEntry s = (SnmpEngineEntry) e.nextElement();
            if (java.util.Arrays.equals(s.engineID, engineID)) return s;
        }
        return null;
    }

    public void removeEntry(SnmpEngineEntry entry) {
        table.remove(key(entry.remoteHost, entry.remotePort));
    }
}
