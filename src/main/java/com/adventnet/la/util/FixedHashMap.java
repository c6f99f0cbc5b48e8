package com.adventnet.la.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map holding at most the given number of entries: past it, the eldest entry (least recently
 * used, with access order) is dropped.
 */
public class FixedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    /** A map of at most 1000 entries. */
    public FixedHashMap() {
        this(1000);
    }

    public FixedHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    public FixedHashMap(int maxSize, float loadFactor, boolean accessOrder) {
        super(16, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
