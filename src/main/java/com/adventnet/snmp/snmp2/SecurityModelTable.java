/*
 * Declares the abstract store for one security model's SecurityModelEntry objects; subclasses
 * decide how keys are formed and when add, modify or remove report false.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.Enumeration;

/** The principals of one security model, by key. */
public abstract class SecurityModelTable implements Serializable {
    public abstract boolean addEntry(SecurityModelEntry entry);

    public abstract SecurityModelEntry getEntry(Object key);

    public abstract boolean modifyEntry(SecurityModelEntry entry);

    public abstract boolean removeEntry(SecurityModelEntry entry);

    public abstract Enumeration getEnumeration();
}
