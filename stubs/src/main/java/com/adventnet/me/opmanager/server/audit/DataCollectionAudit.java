/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.audit),
 * which no registry serves: counts of the data received per probe and module (and the time spent
 * on it), of events per type and of rows loaded from archives, for diagnostics.
 */
package com.adventnet.me.opmanager.server.audit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class DataCollectionAudit {
    private static final DataCollectionAudit INSTANCE = new DataCollectionAudit();
    private final Map<String, AtomicLong> counts = new ConcurrentHashMap<String, AtomicLong>();
    private final Map<String, AtomicLong> times = new ConcurrentHashMap<String, AtomicLong>();

    public static DataCollectionAudit getInstance() {
        return INSTANCE;
    }

    private void add(Map<String, AtomicLong> m, String key, long n) {
        m.computeIfAbsent(key, k -> new AtomicLong()).addAndGet(n);
    }

    public void increamentModuleDataCount(String probe, String module) {
        increamentModuleDataCount(probe, module, 0);
    }

    public void increamentModuleDataCount(String probe, String module, long time) {
        add(counts, probe + "|" + module, 1);
        add(times, probe + "|" + module, time);
    }

    public void incrementEventMap(String eventType, String region) {
        add(counts, region + "|event|" + eventType, 1);
    }

    public void addDiagnosticsFileRowDetails(String probe, String table, long rows) {
        add(counts, probe + "|rows|" + table, rows);
    }
}
