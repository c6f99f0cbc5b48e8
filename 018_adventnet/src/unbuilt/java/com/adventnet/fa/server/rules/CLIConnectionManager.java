/*
 * Runs device config fetches on a single background thread, so callers of createConfigFetcherTask
 * return at once. Each call wraps its arguments in a ConfigFetcherTask and schedules it after a
 * short delay, which is longer for one device type. When a task runs, it waits once if the
 * device's ID is in the backup-in-progress list. It then hands everything to FwConfigMgmt's fetch
 * handling and logs any failure rather than throwing it.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.persistence.DataObject;

import java.util.Properties;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Schedules config fetch tasks for devices, delaying them for WatchGuard firewalls.
 */

public class CLIConnectionManager {
    private static final Logger LOGGER = Logger.getLogger(CLIConnectionManager.class.getName());
    /**
     * With one worker thread, scheduled tasks run one after another in order of due time, so a
     * task that sleeps holds back every task queued behind it.
     */
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    private static CLIConnectionManager cliConnMgr;
    private static final long INIT_DELAY = 120;

    /**
     * Lazily creates the one shared instance; the method lock keeps two first callers from each
     * building a manager with its own scheduler.
     */
    public static synchronized CLIConnectionManager getInstance()
    {
	if (cliConnMgr == null)
	{
	    cliConnMgr = new CLIConnectionManager();
	}
	return cliConnMgr;
    }

    private CLIConnectionManager()
    {
    }
    
    public void createConfigFetcherTask(DataObject dObj, Properties prop, String resourceName, String deviceType, String changedBy, Long rID, Boolean isVdom, Long baseRID, String source)
    {
	LOGGER.info("@@CLIConnectionManager::: inside creating new COnfigFetcherTask for the resource <-> "+resourceName + " with RID <-> " + rID);
        ConfigFetcherTask cft = new ConfigFetcherTask(dObj, prop, resourceName, changedBy, rID, isVdom, baseRID, source);
	// Other device types wait 1 second; the matching type waits the number of seconds in the
	// WG_DelayTime system property, or 60 if it is unset. A property value that is not a whole
	// number makes parseLong throw here, so no task is scheduled.
	Long delay = 1l;
	if("WatchGuard Firewall".equals(deviceType)){
		delay = Long.parseLong(System.getProperty("WG_DelayTime", "60"));
	}
        scheduler.schedule(cft, delay, TimeUnit.SECONDS);
    }

    class ConfigFetcherTask implements Runnable {

	private String resourceName;
	private String changedBy;
	private Long rID;
	private Long baseRID;
	private String source;
		
	private FwConfigMgmt configMgmt = null;
	private DataObject dObj = null;
	private Properties prop = null;
	private Boolean isVdom = Boolean.FALSE;
	
	ConfigFetcherTask(DataObject dObj, Properties prop, String resourceName, String changedBy, Long rID, Boolean isVdom, Long baseRID, String source)
	{
		this.resourceName = resourceName;
		this.changedBy = changedBy;
		this.rID = rID;
		this.baseRID = baseRID;
		this.source = source;
		configMgmt = FwConfigMgmt.getInstance();
		this.dObj = dObj;
		this.prop = prop;
		this.isVdom = isVdom;
        }
        
        @Override
        public void run() {
            try{
		DeviceConnection.getInstance();
		//device connection needs to wait if there is already backup in progress 
		if(DeviceConnection.backupProgressList.contains(rID)){
			LOGGER.info("ConfigFetcherTask::::::: Device backup already in progress for the RID :::"+ rID +" , So going to wait 10mins time..");
			TimeUnit.MINUTES.sleep(10);
		}
		LOGGER.info("@@ConfigFetcherTask::: inside ConfigFetcherTask run method...for rID::"+rID+ " and for user:::"+changedBy+" :::::: from ::::::::::  "+source);
		configMgmt.logoutSyslogConfigFetchHandling(dObj, prop, resourceName, changedBy, rID, isVdom, baseRID, source);
		LOGGER.info("@@ConfigFetcherTask::: finished ConfigFetcherTask for rID::"+rID+ " and for user:::"+changedBy+" :::::: from ::::::::::  "+source);
            }catch(Exception ex){
		// An interrupt during the sleep skips the fetch; setting the flag again keeps the
		// interrupt visible to the worker thread.
		if(ex instanceof InterruptedException){
			Thread.currentThread().interrupt();
		}
		LOGGER.log(Level.SEVERE, "ConfigFetcherTask::: config fetch failed for rID::"+rID+ " and for user:::"+changedBy+" :::::: from ::::::::::  "+source, ex);
	    }
        }
    }
    
}
