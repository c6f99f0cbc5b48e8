/*
 * Holds the state of one open session, VPN or connection, while log records open, update and close
 * it. The constructor copies the fields from the record's Hashtable, and the setters let later
 * records change them. Two times are kept: timestamp is the time carried by the opening record,
 * which callers use for durations, and startTime is the clock at construction, used only by
 * getLiveDuration. Each instance takes the next value of a shared atomic counter as its id, so ids
 * are unique and increasing, starting at 1, even when objects are built on different threads.
 */
package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.util.Hashtable;

public class PIXVPNObject
{
    private String resource=null;
    private  String tunnel_id=null;
    private String tran_ip=null;
    /**
     * The zero defaults are overwritten by the constructor, so sent and rcvd are null when the
     * opening record has no SENT or RECEIVED.
     */
    private Long sent=new Long(0);
    private Long rcvd=new Long(0);
    private String source=null;
    private String user=null;
    private String virtualInterface=null;
    private String vpn=null;
    private String groupVpn = null;
    private Timestamp timestamp=null;
	private Timestamp startTime;
    private static final java.util.concurrent.atomic.AtomicLong ACTIVE_VPN_IDS = new java.util.concurrent.atomic.AtomicLong();
    private final Long activeVpnId = ACTIVE_VPN_IDS.incrementAndGet();

    public PIXVPNObject(Hashtable data)
    {
        this.resource=(String)data.get("RESOURCE");
        this.tunnel_id=(String)data.get("TUNNEL_ID");
        this.tran_ip=(String)data.get("TRAN_IP");
        // SENT and RECEIVED must already be Long values in the record for these casts to succeed.
        this.sent=(Long)data.get("SENT");
        this.rcvd=(Long)data.get("RECEIVED");
        this.source=(String)data.get("SRC");
        // Reads the USER field. Callers that key sessions by USERNAME set the user again through
        // setUser.
        this.user=(String)data.get("USER");
        this.virtualInterface=(String)data.get("VIRT_INT_ID");
        this.vpn=(String)data.get("VPN");
        this.groupVpn=(String)data.get("GROUP_VPN");
        this.timestamp=(Timestamp)data.get("TIME");
		startTime = new Timestamp(System.currentTimeMillis());
    }

    /** Identifies this open session; the closing record carries it as AV_ID. */
    public Long getactiveVpnId()
    {
        return activeVpnId;
    }

    public String getVPNName()
    {
        return vpn;
    }

    public void setVPNName(String vpn)
    {
        this.vpn=vpn;
    }

    public Timestamp getVPNTime()
    {
        return timestamp;
    }

    public String getResource()
    {
        return resource;
    }

    public void setResource(String resource)
    {
        this.resource=resource;
    }

    public String getTunnelId()
    {
        return tunnel_id;
    }

    public void setTunnelId(String tunnel)
    {
        this.tunnel_id=tunnel;
    }

    /**
     * With no translated IP set, this falls back to the source address and keeps it, so later
     * calls return the source even if it changes afterwards.
     */
    public String getTranIp()
    {
        if(tran_ip==null)
            tran_ip=source;
        return tran_ip;
    }

    public void setTranIp(String tranip)
    {
        this.tran_ip=tranip;
    }

    public Long getSentBytes()
    {
        return sent;
    }

    public void setSentBytes(Long bytes)
    {
        this.sent=bytes;
    }

    public Long getRcvdBytes()
    {
        return rcvd;
    }

    public void setRcvdBytes(Long bytes)
    {
        this.rcvd=bytes;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source=source;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user=user;
    }

    public String getVirtualInterface()
    {
        return virtualInterface;
    }

    public void setVirtualInterface(String vInterface)
    {
        this.virtualInterface=vInterface;
    }
	
	/**
	 * Seconds since this object was built, truncated: built 90500 ms ago gives 90.
	 */
	public long getLiveDuration(){
		return (System.currentTimeMillis() - startTime.getTime())/1000;
	}

    public void setGroupVpn( String groupVpn )
    {
        this.groupVpn = groupVpn;
    }

    public String getGroupVpn()
    {
        return this.groupVpn;
    }
}
