/*
 * Holds details of one regional server as a managed object and converts them to and from a flat
 * Properties map. getProperties adds each field to the parent's map as text. setProperties takes
 * this class's keys out of a map, parses them back into fields and passes the rest to the parent.
 * Both methods use the same key names, so the output of one can be fed to the other.
 */
package com.me.opmanager.extranet.remote.services.common.model;

import com.adventnet.nms.topodb.ManagedObject;

import java.util.Properties;

public class RegionalServerInfo extends ManagedObject {

    private String timeZone;
    private String ipAddress;
    private String dnsName;
    private long timeDiff;
    private String osName;
    private long lastUpdateTime;

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDnsName() {
        return dnsName;
    }

    public void setDnsName(String dnsNameArg) {
        this.dnsName = dnsNameArg;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long time) {
        this.lastUpdateTime = time;
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }
    /**
     * The read and write intervals have these defaults, and the defaults are written to the map
     * even if the setters are never called.
     */
    private long readInterval = 5;

    public long getReadInterval() {
        return readInterval;
    }

    public void setReadInterval(long readInterval) {
        this.readInterval = readInterval;
    }
    private long writeInterval = 300;

    public long getWriteInterval() {
        return writeInterval;
    }

    public void setWriteInterval(long writeInterval) {
        this.writeInterval = writeInterval;
    }

    /**
     * Properties is a Hashtable and rejects null values, so a string field is added only when it
     * is non-null. Long fields always have a value and are written with String.valueOf; for
     * example, a timeDiff of -3600 becomes "-3600".
     */
    @Override
    public Properties getProperties() {
        Properties p = super.getProperties();
        if (timeZone != null) {
            p.put("timeZone", timeZone);
        }
        if (ipAddress != null) {
            p.put("ipAddress", ipAddress);
        }
        if (dnsName != null) {
            p.put("dnsName", dnsName);
        }
        if (osName != null) {
            p.put("osName", osName);
        }

        p.put("timeDiff", String.valueOf(timeDiff));
        p.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        p.put("readInterval", String.valueOf(readInterval));
        p.put("writeInterval", String.valueOf(writeInterval));
        p.put("startID", String.valueOf(startID));
        // isInstallation starts as "false", but its setter accepts null, hence the check.
        if(isInstallation != null)
        {
            p.put("isInstallation",isInstallation);
        }
        // The nat port is always written. A null nat name or protocol is left out, like the other
        // string fields.
        if (natName != null) {
            p.put("natName",natName);
        }
        p.put("natPort",String.valueOf(natPort));
        if (natProtocol != null) {
            p.put("natProtocol",natProtocol);
        }
        return p;
    }

    /**
     * Each known key is removed from p rather than just read, so the caller's map changes as a
     * side effect. A missing key leaves the field's current value in place. A non-String value
     * throws ClassCastException, and non-numeric text for a long throws NumberFormatException. If
     * either is thrown, fields read earlier keep their new values and the parent never gets the
     * map.
     */
    @Override
    public void setProperties(Properties p) {
        String s = null;
        if ((s = (String) p.remove("timeZone")) != null) {

            timeZone = s;
        }
        if ((s = (String) p.remove("ipAddress")) != null) {

            ipAddress = s;
        }
        if ((s = (String) p.remove("dnsName")) != null) {

            dnsName = s;
        }

        if ((s = (String) p.remove("timeDiff")) != null) {

            timeDiff = Long.parseLong(s);
        }
        if ((s = (String) p.remove("osName")) != null) {

            osName = s;
        }
        if ((s = (String) p.remove("lastUpdateTime")) != null) {
            lastUpdateTime = Long.parseLong(s);
        }
        if ((s = (String) p.remove("readInterval")) != null) {
            readInterval = Long.parseLong(s);
        }
        if ((s = (String) p.remove("writeInterval")) != null) {
            writeInterval = Long.parseLong(s);
        }
        if ((s = (String) p.remove("natProtocol")) != null)
        {
            natProtocol = s;
        }
          if ((s = (String) p.remove("natName")) != null)
        {
            natName = s;
        }
          if ((s = (String) p.remove("natPort")) != null)
        {
            natPort = Long.parseLong(s);
        }
        if((s= (String)p.remove("isInstallation")) != null)
        {
            isInstallation = s;
        }
        if ((s = (String) p.remove("startID")) != null) {
            startID = Long.parseLong(s);
        }

        // This runs last so that the parent sees only the keys this class does not handle.
        super.setProperties(p);
    }
    /**
     * The field is -1 until it is set, and it goes through the map as "-1".
     */
    private long startID=-1;

    /**
     * @return the startID
     */
    public long getStartID() {
        return startID;
    }

    /**
     * @param startID the startID to set
     */
    public void setStartID(long startID) {
        this.startID = startID;
    }
    /**
     * The value is kept as text rather than a boolean and is copied into the map unchanged.
     */
    private String isInstallation = "false";
    private String natProtocol;
    private String natName;
    /**
     * The port is 0 when it is never set or when the map read by setProperties has no natPort key.
     */
    private long natPort;

    public String getIsInstallation()
    {
        return isInstallation;
    }
    public void setIsInstallation(String isInstallation)
    {
        this.isInstallation = isInstallation;
    }
    public String getNatProtocol()
    {
        return natProtocol;
    }
    public void setNatProtocol(String natProtocol)
    {
        this.natProtocol = natProtocol;
    }
    public String getNatName()
    {
        return natName;
    }
    public void setNatName(String natName)
    {
        this.natName = natName;
    }
    public long getNatPort()
    {
        return natPort;
    }
    public void setNatPort(long natPort)
    {
        this.natPort = natPort;
    }
}
