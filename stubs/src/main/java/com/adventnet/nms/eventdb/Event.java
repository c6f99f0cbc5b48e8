/*
 * Stand-in for the network management platform's event database (com.adventnet.nms.eventdb), which
 * no registry serves: an event, kept as string properties (entity, severity, time, category,
 * webNMS, text and any other, the user properties among them).
 */
package com.adventnet.nms.eventdb;

import java.io.Serializable;
import java.util.Properties;

public class Event implements Serializable {
    private final Properties props = new Properties();

    public String getEntity() { return props.getProperty("entity"); }
    public int getSeverity() { return Integer.parseInt(props.getProperty("severity", "0")); }
    public long getTime() { return Long.parseLong(props.getProperty("time", "0")); }
    public void setTime(long time) { props.setProperty("time", String.valueOf(time)); }
    public void setWebNMS(String webNMS) { props.setProperty("webNMS", webNMS); }
    public String getUserProperty(String key) { return props.getProperty(key); }
    public void setUserProperty(String key, String value) { props.setProperty(key, value); }
    public void removeUserProperty(String key) { props.remove(key); }

    public Properties getProperties() {
        Properties p = new Properties();
        p.putAll(props);
        return p;
    }

    public void setProperties(Properties p) {
        props.putAll(p);
    }
}
