package com.adventnet.snmp.snmp2;

import java.util.Hashtable;

/** The security model tables of an SnmpAPI by model number (1/2 community, 3 USM). */
public class SecurityProvider {
    private final Hashtable tables = new Hashtable();

    public SecurityModelTable getTable(int model) {
        return (SecurityModelTable) tables.get(new Integer(model));
    }

    public void registerTable(int model, SecurityModelTable table) {
        tables.put(new Integer(model), table);
    }
}
