/*
 * Stand-in for the host's update manager, which no registry serves: the file groups of one context
 * of a pack.
 */
package com.adventnet.tools.update;

import java.util.Vector;

public class UpdateData {
    private final Vector contextVector = new Vector();

    public Vector getContextVector() { return contextVector; }
}
