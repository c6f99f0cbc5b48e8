/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll), which no
 * registry serves: a poll (what is collected from which agent), kept as string properties. Its key
 * is name, agent and oid.
 */
package com.adventnet.nms.poll;

import java.io.Serializable;
import java.util.Properties;

public class PolledData implements Serializable {
    private final Properties props = new Properties();

    private String get(String k) { return props.getProperty(k); }
    private void set(String k, Object v) { if (v == null) props.remove(k); else props.setProperty(k, String.valueOf(v)); }
    private long num(String k, long d) { String v = get(k); return v == null || v.isEmpty() ? d : Long.parseLong(v); }

    public String getKey() { return get("name") + "\t" + get("agent") + "\t" + get("oid"); }
    public long getId() { return num("id", -1); }
    public void setId(long id) { set("id", id); }
    public String getName() { return get("name"); }
    public void setName(String v) { set("name", v); }
    public String getAgent() { return get("agent"); }
    public void setAgent(String v) { set("agent", v); }
    public String getOid() { return get("oid"); }
    public void setOid(String v) { set("oid", v); }
    public String getPolicyName() { return get("policyName"); }
    public void setPolicyName(String v) { set("policyName", v); }
    public void setParentObj(String v) { set("parentObj", v); }
    public void setDnsName(String v) { set("dnsName", v); }
    public void setProtocol(String v) { set("protocol", v); }
    public String getWebNMS() { return get("webNMS"); }
    public String getGraphID() { return get("GRAPHID"); }
    public boolean getActive() { return !"false".equals(get("active")); }
    public void setActive(boolean v) { set("active", v); }
    public void setPeriod(int v) { set("period", v); }
    public long getTimeVal() { return num("lastTimeValue", 0); }
    public void setTimeVal(long v) { set("lastTimeValue", v); }
    public boolean getIsMultiplePolledData() { return "true".equals(get("isMultiplePolledData")); }
    /** 1 for a number, 2 for text. */
    public int getNumericType() { return (int) num("numericType", 1); }
    public String getStatsDataTableName() { String t = get("statsDataTableName"); return t == null ? "StatsData" : t; }
    public void setSave(boolean v) { set("save", v); }

    public Properties getProperties() {
        Properties p = new Properties();
        p.putAll(props);
        return p;
    }

    public void setProperties(Properties p) {
        props.putAll(p);
    }
}
