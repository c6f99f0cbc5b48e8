/*
 * Describes one report of a resource: name, RBBG id, protocol, derived mode, run interval and
 * optional properties. The mode collapses telnet and ssh to "dc" and keeps any other protocol as
 * is; DeviceManager uses it to pick a fetcher and, together with the RBBG id, as the report's
 * identity in sets. Copies made through clone are shallow and are then adjusted per resource.
 */
package com.adventnet.fa.server.dataCollection;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class Report implements Cloneable
{
    private List<String> dcList=Arrays.asList("telnet","ssh");
    private Properties prop;
    private String name,mode;
    protected Long rbbgId;
    private String protocol;
    /**
     * Zero means unscheduled; only positive values count in Profile.getScheduledReports and in the
     * scheduled flag.
     */
    protected int interval=0;

    public Report(String name,Long rbbgId,String protocol)
    {
        this.name=name;
        this.rbbgId=rbbgId;
        this.protocol=protocol;

        // E.g. "ssh" gives mode "dc" and "snmp" gives "snmp"; the mode is set once here, so
        // setProtocol leaves it unchanged.
        mode=dcList.contains(protocol)? "dc" : protocol;

    }

    void setProperties(Properties prop)
    {
        this.prop=prop;
    }

    String getProperty(String key)
    {
        // Without properties every key reads as null, which getReportData turns into null column
        // headers.
        if(prop==null){return null;}
        
        return prop.getProperty(key);
    }

    @Override
    public int hashCode()
    {
        // The hash uses the id alone, consistent with equals, which also compares mode; a report
        // needs a non-null RBBG id before it goes into a hashed set.
        return rbbgId.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean equals=false;
        if(obj instanceof Report)
        {
            Report temp=(Report) obj;
            if(this.rbbgId.equals(temp.getRbbgId()) && this.mode.equals(temp.getMode()))
            {
                equals=true;
            }
        }
        return equals;
    }

    @Override
    public String toString()
    {
        StringBuffer sb=new StringBuffer();
        sb.append("\n Report Name: " + name);
        sb.append("\n RBBGId: " + rbbgId + "    Interval : " + interval);
        sb.append("\n Protocol: " + protocol + "     Mode: " + mode);
        if(prop!= null)
        {
            sb.append("\n Properties " + prop.toString());
        }
        else
        {
            sb.append("\n Properties is NULL");
        }
        return sb.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }


    public String getName()
    {
        return name;
    }

    public String getProtocol()
    {
        return protocol;
    }

    public void setProtocol(String proto)
    {
        protocol = proto;
    }

    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    public String getMode()
    {
        return mode;
    }

    public Long getRbbgId()
    {
        return rbbgId;
    }
}
