/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb),
 * which no registry serves: a managed object, its common properties, and the user properties
 * (any other property it is given). getProperties gives them as strings; setProperties takes them
 * back, keeping what is not given.
 */
package com.adventnet.nms.topodb;

import com.adventnet.nms.store.DBInterface;

import java.io.Serializable;
import java.util.Properties;

public class ManagedObject implements DBInterface, Serializable {
    private String name;
    private String displayName;
    private String ownerName;
    private String type;
    private String classname;
    private boolean managed = true;
    private int status = 5;
    private int state = 1;
    private boolean statusPollEnabled = true;
    private int pollInterval = 300;
    private long statusChangeTime;
    private long statusUpdateTime;
    private String webNMS;
    private String parentKey;
    private long moID = -1;
    private long probeID = -1;
    private long siteID = -1;
    private Properties userProperties = new Properties();

    public ManagedObject() {
        classname = getClass().getSimpleName();
    }

    public String getKey() {
        return name;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDisplayName() { return displayName == null ? name : displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getOwnerName() { return ownerName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getClassname() { return classname; }
    public boolean getManaged() { return managed; }
    public void setManaged(boolean managed) { this.managed = managed; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getState() { return state; }
    public boolean getStatusPollEnabled() { return statusPollEnabled; }
    public void setStatusPollEnabled(boolean enabled) { statusPollEnabled = enabled; }
    public int getPollInterval() { return pollInterval; }
    public void setPollInterval(int pollInterval) { this.pollInterval = pollInterval; }
    public long getStatusChangeTime() { return statusChangeTime; }
    public void setStatusChangeTime(long time) { statusChangeTime = time; }
    public long getStatusUpdateTime() { return statusUpdateTime; }
    public void setStatusUpdateTime(long time) { statusUpdateTime = time; }
    public String getWebNMS() { return webNMS; }
    public void setWebNMS(String webNMS) { this.webNMS = webNMS; }
    public String getParentKey() { return parentKey; }
    public long getMoID() { return moID; }
    public void setMoID(long moID) { this.moID = moID; }
    public long getProbeID() { return probeID; }
    public void setProbeID(long probeID) { this.probeID = probeID; }
    public long getSiteID() { return siteID; }
    public void setSiteID(long siteID) { this.siteID = siteID; }

    public String getUserProperty(String key) {
        return userProperties.getProperty(key);
    }

    public void setUserProperty(String key, String value) {
        userProperties.setProperty(key, value);
    }

    public Properties getProperties() {
        Properties p = new Properties();
        p.putAll(userProperties);
        put(p, "name", name);
        put(p, "displayName", displayName);
        put(p, "ownerName", ownerName);
        put(p, "type", type);
        put(p, "classname", classname);
        put(p, "webNMS", webNMS);
        put(p, "parentKey", parentKey);
        p.setProperty("managed", String.valueOf(managed));
        p.setProperty("status", String.valueOf(status));
        p.setProperty("state", String.valueOf(state));
        p.setProperty("statusPollEnabled", String.valueOf(statusPollEnabled));
        p.setProperty("pollInterval", String.valueOf(pollInterval));
        p.setProperty("statusChangeTime", String.valueOf(statusChangeTime));
        p.setProperty("statusUpdateTime", String.valueOf(statusUpdateTime));
        p.setProperty("moID", String.valueOf(moID));
        p.setProperty("probeID", String.valueOf(probeID));
        p.setProperty("siteID", String.valueOf(siteID));
        return p;
    }

    private static void put(Properties p, String key, String value) {
        if (value != null) p.setProperty(key, value);
    }

    public void setProperties(Properties p) {
        Properties rest = new Properties();
        for (String key : p.stringPropertyNames()) {
            String v = p.getProperty(key);
            switch (key) {
                case "name": name = v; break;
                case "displayName": displayName = v; break;
                case "ownerName": ownerName = v; break;
                case "type": type = v; break;
                case "classname": classname = v; break;
                case "webNMS": webNMS = v; break;
                case "parentKey": parentKey = v; break;
                case "managed": managed = Boolean.parseBoolean(v); break;
                case "status": status = Integer.parseInt(v); break;
                case "state": state = Integer.parseInt(v); break;
                case "statusPollEnabled": statusPollEnabled = Boolean.parseBoolean(v); break;
                case "pollInterval": pollInterval = Integer.parseInt(v); break;
                case "statusChangeTime": statusChangeTime = Long.parseLong(v); break;
                case "statusUpdateTime": statusUpdateTime = Long.parseLong(v); break;
                case "moID": moID = Long.parseLong(v); break;
                case "probeID": probeID = Long.parseLong(v); break;
                case "siteID": siteID = Long.parseLong(v); break;
                default: rest.setProperty(key, v);
            }
        }
        userProperties.putAll(rest);
    }
}
