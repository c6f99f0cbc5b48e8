/*
 * Stand-in for the maker's persistence framework (its cache): values kept by key. The tables a
 * value was read from are passed in, for a cache that drops values when they change; this one
 * keeps every value until the program stops.
 */
package com.adventnet.persistence.cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheRepository {
    private final Map<Object, Object> values = new ConcurrentHashMap<Object, Object>();

    public void addToCache(Object key, Object value, List tableNames) { values.put(key, value); }

    public Object getFromCache(Object key) { return values.get(key); }
}
