/*
 * Reports this probe's status to the central server on a repeating schedule. getInstance lazily
 * builds the singleton, which reads the interval and schedules its first run five seconds later on
 * a one-thread scheduler. Each run sends a Status message, records the region's last contact time
 * if the send succeeded, and reschedules itself. shutDown stops the scheduler and clears the
 * singleton so a later getInstance starts afresh.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.management.scheduler.Scheduler;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Periodically sends the probe status update to the central server.
 *
 */
public class ProbeStatusUpdater implements Runnable {

    /**
     * Seconds between runs. The default 60 is replaced in initialize, and setStatusUpdateTime
     * changes it from the next reschedule on.
     */
    private int statusUpdateTime        =   60;

    private boolean shutdown            =   false;
    Scheduler scheduler                         =   null;

    private static ProbeStatusUpdater statusUpdater = null;

    private ProbeStatusUpdater() {
        initialize();
    }

    public static synchronized ProbeStatusUpdater getInstance()
    {
        if(statusUpdater==null)
        {
            statusUpdater = new ProbeStatusUpdater();
        }
        return statusUpdater;
    }

    /**
     * Initialize the Thread.
     */
    private void initialize()
    {
        statusUpdateTime = NmsWrapperUtil.getProbeStatusUpdateInterval();

        try
        {
            scheduler = Scheduler.createScheduler("probeStatusUpdater",1);
            scheduler.start();
            scheduler.scheduleTask(this,System.currentTimeMillis()+5000);
            DistributedLogManager.DISTOUT.log("Probe Status Updater Thread intiated",1);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * This is the Thread's run method
     */
    @Override
    public void run() {
        // The send result only controls the last-contact update; the task is rescheduled either
        // way.
        boolean centralCallSuccess = NOCServerCommAPI.getInstance().sendData(createStatusRequest(), 16, 0);
        if (centralCallSuccess)
        {
            DistributedLogManager.DISTOUT.log("Region last contact time updated",4);
            DistributedProbeUtil.setLastUpdateTimeOfRegion();
        }
        // Seconds are converted to milliseconds, for example 60 puts the next run 60000 ms from
        // now.
        scheduler.scheduleTask(this, System.currentTimeMillis()+(statusUpdateTime * 1000));
    }

    /**
     * This method creates the status update request to be sent to the
     * central server
     * @return DataObject
     */
    private DataObject  createStatusRequest()
    {
        Properties prop = new Properties();
        prop.put("RegionID", NOCServerCommAPI.getInstance().getRegionID());
        prop.put("ProbeStatusUpdate", "true");
        // Each status carries the region ID, the current interval in seconds and the probe clock
        // in milliseconds.
        prop.put("UpdatePollInterval", Integer.toString(statusUpdateTime));
        prop.put("regionCurrentTime", String.valueOf(System.currentTimeMillis()));
        org.w3c.dom.Element sendElt = XmlParseUtil.createNodeFromProperties(prop, "Status");

        Element element = XmlParseUtil.createDocElement(sendElt);

        return DataObjectUtil.getDataObject(element);
    }

    /**
    *Method to set the status update time
    */
    public void setStatusUpdateTime(int interval)
    {
        statusUpdateTime = interval;
    }

    /**
     * This method helps to shutdown this Thread.
     */
    public void shutDown()
    {
        shutdown = true;
        try{if(scheduler != null){
                scheduler.stopThis();
                scheduler.cleanUp();
            }
        }catch(Exception e){}
        // Clearing the static reference lets getInstance create and schedule a new updater.
        statusUpdater = null;
    }
}
