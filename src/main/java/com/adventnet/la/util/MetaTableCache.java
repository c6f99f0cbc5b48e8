package com.adventnet.la.util;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The split tables of each base table (MetaTable rows), kept in memory.
 */
public class MetaTableCache {
    private static final MetaTableCache INSTANCE = new MetaTableCache();
    private final Map<String, Set<String>> splitTables = new ConcurrentHashMap<String, Set<String>>();

    public static MetaTableCache getInstance() {
        return INSTANCE;
    }

    /** Forgets splitTable as a split table of baseTable; false when it was not kept. */
    public boolean remove(String baseTable, String splitTable) {
        Set<String> s = splitTables.get(baseTable);
        return s != null && s.remove(splitTable);
    }
}
