package com.adventnet.la.util;

import com.adventnet.la.DepartmentUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class doing the DNS resolving for IP addresses.
*/
public class DNSResolver extends Thread 
{
    private static final Logger LOGGER = Logger.getLogger(DNSResolver.class.getName());
    
    /**
     * The single instance is created lazily without locking, so two threads calling getInstance at
     * once can each create and start a resolver thread.
     */
    private static DNSResolver dns = null;
    
    private boolean shutdown = false;    
    private boolean debug = false;
    private Object terminateWait = new Object();
    private Object mainWait = new Object();
    private boolean doMoreLookup = false; 
    private boolean lookupPending = false;
	
    private DataObject dataObj       = null;
    private String dnsColumn         = null;
    private String ipColumn          = null;
    private String tableName         = null;    
    
    private long dnsTimeout          = 200;
    private boolean resolveDNS       = true;    
    
    private int rowCount			 = 0;
    
    
    
    private DNSResolver()
    {
    	super("DNS Resolver");
        
    	if(System.getProperty("debug")!=null)
    	{
    		debug=true;
    	}
        try {
        	String time = System.getProperty("com.adventnet.la.dnsTimeout");
        	if(time != null) {
        		dnsTimeout = Long.parseLong(time);
        	}
        }catch(Exception ee) {
        	ee.printStackTrace();
        }
        if("false".equalsIgnoreCase(System.getProperty("com.adventnet.la.resolveDns"))) {
        	resolveDNS = false;
        }
        LOGGER.log(Level.FINER, " DNS Timeout value assigned to =={0} ms", new Long(dnsTimeout));
        debug = true;
    	// The thread starts from the constructor and first runs with no data, then parks on
    	// terminateWait until a caller supplies rows.
    	start();
    	LOGGER.log(Level.FINER, " DNS Resolver Started Successfully ===================>");
    	
        
    }
    
    /**
     * This method is used to get DNS Resolver Instance 
     * 
     * @return
     */
    public static DNSResolver getInstance()
    {
    	if(dns == null) {
    		dns = new DNSResolver();
    	}
    	return dns;
    }
    /**
     * This method is used to enable or disable DNS Resolving
     * @param value
     */
    public void setResolveDNS(boolean value) {
    	resolveDNS = value;
    }
    /**
     * This method is used to set dns resolver timeout
     * @param value
     */
    public void setDNSTimeout(long value) {
    	dnsTimeout = value;
    }
    /**
     * This method is specifies the input parameters and invokes the thread  
     */
    public void resolveDNS(DataObject dataObj,String tableName,
                          String ipColumn,String dnsColumn,int rowCount)
    {    	
    	// When resolving is turned off the caller returns at once and rows keep whatever names
    	// they already had.
    	if(!resolveDNS) {
    		return;
    	}
    	
        this.dataObj = dataObj;
        this.tableName    = tableName;
        this.ipColumn     = ipColumn;
        this.dnsColumn    = dnsColumn;        
        this.rowCount	  = rowCount;
        
        
        try {
            synchronized (mainWait) {
            	synchronized(terminateWait) {
                	// Fields are set before the resolver is woken so it reads the new rows; the
                	// pending flag keeps the request when the resolver is not yet waiting, and
                	// holding mainWait keeps its answer until this caller waits.
                	lookupPending = true;
                	terminateWait.notifyAll();
                }
            	LOGGER.log(Level.FINER, "{0} Trying to wait for {1} ms. Let me see, DNS Resolver wakes me up or not ====>", new Object[] {Thread.currentThread().getName(), new Long(rowCount*dnsTimeout)});
                // The caller waits at most rowCount times dnsTimeout ms; for example 50 rows at
                // 200 ms give 10000 ms. A rowCount of 0 makes wait(0) block until notified.
                mainWait.wait(rowCount*dnsTimeout);
            }
            // Clearing the flag after the wait stops the resolver from writing more names once the
            // caller has moved on with the rows.
            doMoreLookup = false;        
        }catch(Exception ee) {ee.printStackTrace();}
    }
    
    public void run()
    {
        while(!shutdown)
        {
            try{
            	int processCount = 0;
            	doMoreLookup 	= true;
            	
            	long totalStartTime = System.currentTimeMillis();
            	
            	if(dataObj != null)            	
            	{
            		Iterator iter = dataObj.getRows(tableName);
                    while(iter.hasNext() && doMoreLookup)
                    {    
                    	// the caller waits at most rowCount * dnsTimeout ms and then stops further lookups
                    	processCount++;                
                    	long startTime = System.currentTimeMillis();
                    	Row row   = (Row) iter.next();
                    	String ipString  = (String)row.get(ipColumn);
                    	String dnsString = (String)row.get(dnsColumn);                    	
                    	// Rows whose name already differs from the address are taken as resolved
                    	// and skipped; lookups run only when a value is missing or the two are
                    	// equal.
                    	if(ipString != null && dnsString != null && !ipString.equals(dnsString))
                    	{
                        	continue;
                    	}               
                    	boolean isInRange = true;
                    	if (DepartmentUtil.isDeptAdded()) { 
                    		isInRange = DepartmentUtil.isIpInRange(ipString);
                    		} 
                    	LOGGER.log(Level.FINER, "DNSResolver: Status of i/p IpAddress {0} inRange is {1}", new Object[] {ipString, new Boolean(isInRange)});
                        // skip addresses outside the configured department ranges
                    	if(!isInRange) {
                        continue;
                    	}
                    	LOGGER.log(Level.FINER, "DNSResolver: Abt to Resolve DNS Name for {0}", new Object[] { ipString });                        
                    	try{                      	
                        	InetAddress addr = InetAddress.getByName(ipString);                        
                        	dnsString = addr.getCanonicalHostName();                        	                        
                    	}catch(Exception inner) {}
                    	if( !ipString.equals(dnsString) && doMoreLookup) {
                    		row.set(dnsColumn,dnsString);                                        
                    	}                    	
                    }
                    synchronized(mainWait) {
                    	long dnsTime = System.currentTimeMillis() - totalStartTime;
                    	long mainWaitTime = rowCount * dnsTimeout;
                    	
                    	if(dnsTime > mainWaitTime) {
                    		LOGGER.log(Level.FINER, "{0} SORRY !!!!!!!!. I could do dns lookup for {1} host(s) in {2} ms and my input is {3} host(s) ", new Object[] { getThreadName(), new Integer(processCount), new Long(dnsTime), new Integer(rowCount)});
                    	}
                    	else {
                    		LOGGER.log(Level.FINER, "{0} SUCCESS !!!!! I took only {1} ms for {2} host(s) ", new Object[] { getThreadName(), new Long(System.currentTimeMillis()- totalStartTime), new Integer(processCount)});
                    	}
                    	// Waking the caller here lets it continue before its timeout when all rows
                    	// were done in time; a caller whose batch is still pending waits for its own.
                    	if(!lookupPending) mainWait.notifyAll();                    	
                    }
            	}                
                synchronized(terminateWait) 
                {
                	LOGGER.log(Level.FINER, "{0} I am starting to Sleep. Hai Main, don't disturb me till you have some hosts to be looked up ==", getThreadName() );
                    while(!lookupPending) terminateWait.wait();
                    lookupPending = false;
                }
            }catch(Exception ee)
            {
            	LOGGER.log(Level.WARNING,"Exception while resolving DNS",ee);
            	try{
                	synchronized(terminateWait) {
                		LOGGER.log(Level.FINER, "{0} Don't worry. I am alive though I produced some exception. DNSResolver starting to Sleep. Dont disturb me till you have some hosts to be looked up ==", getThreadName() );
                	    while(!lookupPending && !shutdown) terminateWait.wait();
                	    lookupPending = false;
                	}
                }catch(Exception eee){eee.printStackTrace();}                   
            }            
        }
        LOGGER.log(Level.FINER, "DNS Resolver shutdown Successfully --------->");
    }
    
     /**
     * This method call shutsdown this thread 
     */
    public void shutdown()
    {
        shutdown = true;
        // Interrupting breaks the wait on terminateWait; the exception path then does not wait
        // again, so the loop ends.
        interrupt();
    }
    
    private String getThreadName() {
    	return Thread.currentThread().getName();
    }
    
    private void debug(String print)
    {
    	if(debug) {
    		LOGGER.log(Level.FINER,print);
    	}
    }
}
