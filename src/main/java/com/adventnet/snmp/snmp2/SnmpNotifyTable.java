/*
 * Holds notify entries in a hashtable under the key that SnmpNotifyEntry derives from an entry's
 * name. Adding refuses a duplicate key, and lookup and removal by name derive the same key.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/** The snmpNotifyTable (RFC 3413): which target tags get traps or informs. */
public class SnmpNotifyTable implements Serializable {
    private final Hashtable table = new Hashtable();

    public boolean addEntry(SnmpNotifyEntry entry) {
        // When the key is already present this returns false and leaves the existing entry in
        // place.
        if (table.get(entry.getKey()) != null) return false;
        table.put(entry.getKey(), entry);
        return true;
    }

    public SnmpNotifyEntry getEntry(byte[] name) {
        return (SnmpNotifyEntry) table.get(SnmpNotifyEntry.getKey(name));
    }

    public void removeEntry(byte[] name) {
        table.remove(SnmpNotifyEntry.getKey(name));
    }

    public Enumeration getEnumeration() {
        return table.elements();
    }
}
