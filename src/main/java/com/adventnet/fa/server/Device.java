/*
 * Per-device record holding a packet counter, the time of the last update, a licence status code
 * and an optional resource name, each read and written through plain getters and setters.
 */
package com.adventnet.fa.server;

public class Device
{
    /**
     * Starts at zero and changes only through increaseCounter and setPacketCount.
     */
    private long packetCount = 0l;
    private long lastUpdateTime = 0l;
    private int licenseStatus = 1;
    private String resName = null;

    public Device(int status, long time)
    {
        this.licenseStatus = status;
        this.lastUpdateTime = time;
    }

    public void setResourceName(String resName)
    {
        this.resName = resName;
    }

    public String getResourceName()
    {
        return this.resName;
    }

    public void increaseCounter()
    {
        this.packetCount++;
    }

    public long getPacketCount()
    {
        return this.packetCount;
    }

    public void setPacketCount(long count)
    {
        this.packetCount = count;
    }

    public long getLatestUpdateTime()
    {
        return this.lastUpdateTime;
    }

    /**
     * Stamps the current clock time, unlike the constructor, which stores whatever time it is
     * given.
     */
    public void setLatestUpdateTime()
    {
        this.lastUpdateTime = System.currentTimeMillis();
    }

    public void setLicenseStatus(int status)
    {
        this.licenseStatus = status;
    }

    public int getLicenseStatus()
    {
        return this.licenseStatus;
    }
}
