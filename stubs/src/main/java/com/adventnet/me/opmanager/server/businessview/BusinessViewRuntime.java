/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.businessview),
 * which no registry serves: the devices of each business view (named by category) as cached.
 */
package com.adventnet.me.opmanager.server.businessview;

import com.adventnet.nms.topodb.ManagedObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BusinessViewRuntime {
    private static final BusinessViewRuntime INSTANCE = new BusinessViewRuntime();
    private final Map<String, Set<String>> views = new ConcurrentHashMap<String, Set<String>>();

    public static BusinessViewRuntime getInstance() {
        return INSTANCE;
    }

    public void addMapSymbols(ManagedObject mo) {
        addBusinessViewSymbolsToCache(mo, mo.getType());
    }

    public void addBusinessViewSymbolsToCache(ManagedObject mo, String view) {
        views.computeIfAbsent(String.valueOf(view), k -> ConcurrentHashMap.newKeySet()).add(mo.getName());
    }
}
