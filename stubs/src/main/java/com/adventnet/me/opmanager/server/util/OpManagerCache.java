/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the host's named in-memory caches (e.g. "apicache": API key -> its
 * OpManagerAPICache), read back by ITOMCacheUtil before the ApiKey table.
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OpManagerCache {
    private static final OpManagerCache INSTANCE = new OpManagerCache();
    private final Map<String, Map<Object, Object>> caches = new ConcurrentHashMap<String, Map<Object, Object>>();

    public static OpManagerCache getInstance() {
        return INSTANCE;
    }

    /** The last flag (the host's push of the entry to its other servers) has no second server here. */
    public void put(String cache, Object key, Object value, boolean notify) {
        caches.computeIfAbsent(cache, c -> new ConcurrentHashMap<Object, Object>()).put(key, value);
    }

    public Object get(String cache, Object key) {
        Map<Object, Object> m = caches.get(cache);
        return m == null || key == null ? null : m.get(key);
    }
}
