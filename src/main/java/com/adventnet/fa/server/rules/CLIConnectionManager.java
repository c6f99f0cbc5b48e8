/*
 * Runs config fetches for firewall resources on one background thread, each after its scheduled
 * delay. createConfigFetcherTask wraps a request in a ConfigFetcherTask and schedules it, and the
 * task passes all of its data to the shared FwConfigMgmt instance in a single call. Tasks share no
 * state except that instance and the scheduler.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.persistence.DataObject;

import java.util.Properties;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class CLIConnectionManager {

    private static final Logger LOGGER = Logger.getLogger(CLIConnectionManager.class.getName());
    /**
     * With a single thread, fetches never overlap, and a slow fetch delays every fetch after it.
     */
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    private static CLIConnectionManager cliConnMgr;
    private static final long INIT_DELAY = 2*60;
    
    /**
     * Lazy creation, synchronized so that only one instance and one scheduler are ever built.
     */
    public static synchronized CLIConnectionManager getInstance() {
        if (cliConnMgr == null) {
            cliConnMgr = new CLIConnectionManager();
        }
        return cliConnMgr;
    }

    private CLIConnectionManager() {
    }

    public void createConfigFetcherTask(DataObject dObj, Properties prop, String resourceName, String deviceType, String changedBy, Long rID, Boolean isVdom, Long baseRID) {
        LOGGER.info("@@CLIConnectionManager::: inside creating new COnfigFetcherTask for the resource <-> "+resourceName+" with RID <-> "+rID);
        // deviceType only picks the delay; it is not passed on to the task.
        ConfigFetcherTask cft = new ConfigFetcherTask(dObj, prop, resourceName, changedBy, rID, isVdom, baseRID);
        Long delay = 1l;
        // One device type waits longer: the WG_DelayTime system property, 60 seconds by default,
        // read on each call. A non-numeric value makes parseLong throw before anything is
        // scheduled.
        if("WatchGuard Firewall".equals(deviceType)) {
            delay = Long.parseLong(System.getProperty("WG_DelayTime","60")); //60 by default
        }
        scheduler.schedule(cft, delay, TimeUnit.SECONDS);
    }

    class ConfigFetcherTask implements Runnable{

        private String resourceName, changedBy;
        private Long rID, baseRID;
        private FwConfigMgmt configMgmt = null;
        private DataObject dObj = null;
        private Properties prop = null;
        private Boolean isVdom = Boolean.FALSE;
        
        ConfigFetcherTask(DataObject dObj, Properties prop, String resourceName, String changedBy, Long rID, Boolean isVdom, Long baseRID) {
            this.resourceName = resourceName;
            this.changedBy = changedBy;
            this.rID = rID;
            this.baseRID = baseRID;
            this.configMgmt = FwConfigMgmt.getInstance();
            this.dObj = dObj;
            this.prop = prop;
            this.isVdom = isVdom;
        }

        public void run() {
            LOGGER.info("@@ConfigFetcherTask::: inside ConfigFetcherTask run method...for rID::"+rID+" and for user:::"+changedBy);
            // An exception thrown here ends only this task; the executor keeps it in the task's
            // future, and the finishing log line is skipped.
            configMgmt.logoutSyslogConfigFetchHandling(dObj, prop, resourceName, changedBy, rID, isVdom,baseRID);
            LOGGER.info("@@ConfigFetcherTask::: finished ConfigFetcherTask for rID::"+rID+" and for user:::"+changedBy);
        }
    }
}
