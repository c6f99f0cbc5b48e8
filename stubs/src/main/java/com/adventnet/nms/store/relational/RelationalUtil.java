/*
 * Stand-in for the network management platform's relational store (com.adventnet.nms.store.relational):
 * the column that holds a property (its name in capitals), and back.
 */
package com.adventnet.nms.store.relational;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RelationalUtil {
    private static final Map<String, String> PROPERTIES = new ConcurrentHashMap<String, String>();

    public static String getAlias(String property) {
        String column = property.toUpperCase(Locale.ROOT);
        PROPERTIES.put(column, property);
        return column;
    }

    /** The property a column holds: the one whose alias it is, else the column name as given. */
    public static String getProperty(String column) {
        String p = PROPERTIES.get(column.toUpperCase(Locale.ROOT));
        return p == null ? column : p;
    }
}
