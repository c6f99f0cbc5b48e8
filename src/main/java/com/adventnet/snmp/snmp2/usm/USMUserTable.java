/*
 * Keeps USM user entries in a Hashtable keyed by USMUserEntry.getKey, which is the engine id plus
 * the user name. Lookups and removals by name and engine id rebuild that same key, and deSerialize
 * can replace the whole table with one read from a file.
 */
package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.SecurityModelEntry;
import com.adventnet.snmp.snmp2.SecurityModelTable;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/** The USM users known to the application, by user name and authoritative engine id. */
public class USMUserTable extends SecurityModelTable {
    static final String SER_FILE = "USMUserTable.ser";
    private Hashtable table = new Hashtable();

    public boolean addEntry(SecurityModelEntry entry) {
        // A null entry, or a key that is already present, is refused with false and leaves the
        // table unchanged.
        if (entry == null || table.get(entry.getKey()) != null) return false;
        table.put(entry.getKey(), entry);
        return true;
    }

    public SecurityModelEntry getEntry(Object key) {
        return key == null ? null : (SecurityModelEntry) table.get(key);
    }

    public USMUserEntry getEntry(byte[] userName, byte[] engineID) {
        return (USMUserEntry) table.get(USMUserEntry.getKey(userName, engineID));
    }

    public boolean modifyEntry(SecurityModelEntry entry) {
        // Only replaces an entry whose key is already present; a new key is not added and gives
        // false.
        if (table.get(entry.getKey()) == null) return false;
        table.put(entry.getKey(), entry);
        return true;
    }

    public boolean removeEntry(SecurityModelEntry entry) {
        return table.remove(entry.getKey()) != null;
    }

    public boolean removeEntry(byte[] userName, byte[] engineID) {
        return table.remove(USMUserEntry.getKey(userName, engineID)) != null;
    }

    public Enumeration getEnumeration() {
        return table.elements();
    }

    void logErrorMessage(String msg) {
        com.adventnet.snmp.snmp2.SnmpAPI.logErrorMessage(msg);
    }

    /** Reads the users saved in USMUserTable.ser of the working folder, when there is one. */
    public void deSerialize() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(SER_FILE))) {
            // The file's Hashtable replaces the current table as a whole. On a missing file, or
            // any other failure such as an object of the wrong type, the error is logged and the
            // current table is kept.
            table = (Hashtable) in.readObject();
        } catch (java.io.FileNotFoundException e) {
            logErrorMessage("There is no serialized object");
        } catch (Exception e) {
            logErrorMessage("Exception occured during deSerialization");
        }
    }
}
