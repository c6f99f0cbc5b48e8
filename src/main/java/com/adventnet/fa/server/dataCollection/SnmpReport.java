package com.adventnet.fa.server.dataCollection;

import java.util.List;

/**
 * A report read over SNMP: the MIB that defines its columns (and the MIBs that one imports), the
 * columns (OIDs) it reads and the lowest SNMP version it needs; a resource's copy carries the
 * version the resource is polled with.
 */
public class SnmpReport extends Report
{
    private int version;
    private String mib;
    private List<String> dependencyMib;
    private String[] oids;

    public SnmpReport(String name, Long rbbgId, String protocol, int version, String mib, List<String> dependencyMib, String[] oids)
    {
        super(name, rbbgId, protocol);
        this.version = version;
        this.mib = mib;
        this.dependencyMib = dependencyMib;
        this.oids = oids;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public String getMib()
    {
        return mib;
    }

    public List<String> getDependencyMib()
    {
        return dependencyMib;
    }

    public String[] getOids()
    {
        return oids;
    }
}
