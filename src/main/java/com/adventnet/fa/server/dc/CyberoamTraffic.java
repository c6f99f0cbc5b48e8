/*
 * Holds one connection's identifier, source and destination, with separate firewall and proxy byte
 * counts. The three flags recording proxy start, proxy end and firewall end are only stored and
 * returned here. The sent and received totals report the larger of the firewall and proxy figures
 * rather than their sum.
 */
package com.adventnet.fa.server.dc;

/**
 * Holds the firewall and proxy traffic of a Cyberoam connection
 */
public class CyberoamTraffic 
{
    private String connectionId=null;
    
    private boolean isProxyStarted=false;
    private boolean isProxyEnded=false;
    
    private boolean isFirewallEnded=false;
    
    /**
     * Counts stay 0 until set, so a leg that is never reported adds nothing to the maximum.
     */
    private long firewallSent=0l;
    private long firewallRcvd=0l;
    private long proxySent=0l;
    private long proxyRcvd=0l;
    private String source=null;
    private String destination=null;

    /** Creates a new instance of CyberoamTraffic */
    public CyberoamTraffic(String connectionId,String source,String destination)
    {
    	this.connectionId = connectionId;
    	this.source = source;
    	this.destination = destination;
    }
    
    public boolean isProxyStarted(){
	return isProxyStarted;
    }

    public void setProxyStarted(boolean test){
	this.isProxyStarted = test;
    }
    
    public boolean isProxyEnded(){
	return isProxyEnded;
    }
    
    public void setProxyEnded(boolean test){
	this.isProxyEnded = test;
    }

    public boolean isFirewallEnded(){
	return isFirewallEnded;
    }
    
    public void setFirewallEnded(boolean test){
	isFirewallEnded = test;
    }
    
    public String getSource(){
	return source;
    }
    
    public String getDestination(){
	return destination;
    }

    /**
     * Firewall 1200 and proxy 1500 give 1500; on a tie the equal proxy value is returned.
     */
    public long getSent(){
	if(firewallSent > proxySent){
	    return firewallSent;
	}
	return proxySent;
    }
    
    public long getRcvd(){
	if(firewallRcvd > proxyRcvd){
	    return firewallRcvd;
	}
	return proxyRcvd;
    }

    /**
     * Each value is parsed separately: null keeps the previous count, and an unparsable string
     * prints a message and also keeps the previous count.
     */
    public void setFirewallTraffic(String sent,String rcvd){
	if(sent != null){
	    try{
		firewallSent = Long.parseLong(sent);
	    }catch(Exception ee){
		System.out.println(" Not a Number as Firewall Sent "+sent);
	    }
	}
	if(rcvd != null){
	    try{
		firewallRcvd = Long.parseLong(rcvd);
	    }catch(Exception ee){
		System.out.println(" Not a Number as Firewall Rcvd "+rcvd);
	    }
	}
    }

   /**
    * The same rules as setFirewallTraffic apply, but for the proxy counters.
    */
   public void setProxyTraffic(String sent,String rcvd){
	if(sent != null){
	    try{
		proxySent = Long.parseLong(sent);
	    }catch(Exception ee){
		System.out.println(" Not a Number as Proxy Sent "+sent);
	    }
	}
	if(rcvd != null){
	    try{
		proxyRcvd = Long.parseLong(rcvd);
	    }catch(Exception ee){
		System.out.println(" Not a Number as Proxy Rcvd "+rcvd);
	    }
	}
    }
   
   /**
    * Returns the default Object form, so no field values appear in the text.
    */
   @Override
   public String toString(){
	return super.toString();
   }
}
