/*
 * Stand-in for the host's update manager, which no registry serves: the description of a pack,
 * its update data by context.
 */
package com.adventnet.tools.update;

import java.util.Hashtable;

public class XmlData {
    private final Hashtable contextTable = new Hashtable();

    public Hashtable getContextTable() { return contextTable; }
}
