/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.topodb), which no
 * registry serves: a monitored device, with its category and how many polls in a row it failed.
 */
package com.adventnet.me.opmanager.topodb;

import com.adventnet.nms.topodb.SnmpNode;

public class OpManagerObject extends SnmpNode {
    public String getCategory() {
        String c = getUserProperty("category");
        return c == null ? "" : c;
    }

    public int getDebounceCount() {
        String c = getUserProperty("debounceCount");
        return c == null ? 0 : Integer.parseInt(c);
    }
}
