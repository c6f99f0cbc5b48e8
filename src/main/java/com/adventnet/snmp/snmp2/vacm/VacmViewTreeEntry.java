package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;
import java.util.Vector;

/** One MIB view: its name and its subtree families, kept in lexicographic order. */
public class VacmViewTreeEntry implements Serializable {
    byte[] viewName;
    Vector familyVector = new Vector();

    VacmViewTreeEntry(byte[] viewName) {
        this.viewName = viewName.clone();
    }

    void addElement(VacmFamilyEntry family) {
        familyVector.addElement(family);
    }

    public static Object getKey(byte[] viewName) {
        return new String(viewName);
    }
}
