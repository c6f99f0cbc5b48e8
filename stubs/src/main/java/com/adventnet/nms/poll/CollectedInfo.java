/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): values
 * collected at one time from one agent, per poll key and instance.
 */
package com.adventnet.nms.poll;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class CollectedInfo {
    private String agent;
    private long time;
    private final Map<String, PolledData> polls = new LinkedHashMap<String, PolledData>();
    private final Map<String, Map<String, Object>> values = new LinkedHashMap<String, Map<String, Object>>();

    public String getAgent() { return agent; }
    public void setAgent(String agent) { this.agent = agent; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    private void put(PolledData pd, Object value, String instance) {
        polls.put(pd.getKey(), pd);
        values.computeIfAbsent(pd.getKey(), k -> new LinkedHashMap<String, Object>()).put(instance == null ? "-1" : instance, value);
    }

    public void setValue(PolledData pd, double value, String instance) { put(pd, value, instance); }
    public void setValue(PolledData pd, long value, String instance) { put(pd, value, instance); }
    public void setValue(PolledData pd, String value, String instance) { put(pd, value, instance); }

    public Set<String> getKeys() { return polls.keySet(); }
    public PolledData getPolledData(String key) { return polls.get(key); }

    /** The instances of a poll, or null for a single value. */
    public Vector<String> getInstances(String key) {
        Map<String, Object> v = values.get(key);
        if (v == null || v.size() == 1 && v.containsKey("-1")) return null;
        return new Vector<String>(v.keySet());
    }

    public Object getValue(String key, String instance) {
        Map<String, Object> v = values.get(key);
        return v == null ? null : v.get(instance);
    }

    public Object getValue(String key) {
        return getValue(key, "-1");
    }

    /** "String" or "Long": the kind of the values of the poll with this id. */
    public String getType(long id) {
        for (Map.Entry<String, PolledData> e : polls.entrySet()) {
            if (e.getValue().getId() == id) {
                for (Object o : values.get(e.getKey()).values()) return o instanceof String ? "String" : "Long";
            }
        }
        return "Long";
    }
}
