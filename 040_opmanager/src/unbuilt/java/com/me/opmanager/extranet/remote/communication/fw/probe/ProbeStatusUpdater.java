/*
 * Sends a status message for this region on a repeating timer. The single instance is built by the
 * first getInstance call. That call reads the interval, starts a one-thread scheduler and queues
 * run five seconds ahead. Each run wraps a Status XML element in a DataObject, sends it and queues
 * itself again, until shutDown stops the scheduler.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.management.scheduler.Scheduler;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.util.Properties;

import org.w3c.dom.Element;

public class ProbeStatusUpdater implements Runnable {
	
	/**
	 * Seconds between runs; initialize replaces this 60 default with the configured interval.
	 */
	private int statusUpdateTime = 60;
	private boolean shutdown = false;

    Scheduler scheduler = null;
    
    private static ProbeStatusUpdater statusUpdater = null;
    
	private ProbeStatusUpdater() {
		initialize();
	}

	/**
	 * Synchronized so concurrent first callers share one instance and only one scheduler gets
	 * created.
	 */
	public static synchronized ProbeStatusUpdater getInstance()	{
		if(statusUpdater == null) {
			statusUpdater = new ProbeStatusUpdater();
		}
		return statusUpdater;
	}

	private void initialize() {
        statusUpdateTime = NmsWrapperUtil.getProbeStatusUpdateInterval();
		try {
			scheduler = Scheduler.createScheduler("probeStatusUpdater",1);
			scheduler.start();
            scheduler.scheduleTask(this,System.currentTimeMillis()+5000);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void run() {
        NOCServerCommAPI.getInstance().sendData(createStatusRequest(), 16, 0);
        // Seconds become milliseconds here: with 60, the next run is queued 60000 ms from now, so
        // a setStatusUpdateTime value applies from the next cycle.
        scheduler.scheduleTask(this,System.currentTimeMillis()+statusUpdateTime*1000);
    }

    private DataObject createStatusRequest() {
        Properties prop = new Properties();
        prop.put("RegionID", NOCServerCommAPI.getInstance().getRegionID());
        prop.put("ProbeStatusUpdate", "true");
        // The interval goes out as a decimal string, e.g. "60", alongside the region's clock in
        // epoch milliseconds.
        prop.put("UpdatePollInterval", Integer.toString(statusUpdateTime));
        prop.put("regionCurrentTime", String.valueOf(System.currentTimeMillis()));
        Element sendElt=XmlParseUtil.createNodeFromProperties(prop,"Status");
		Element element= XmlParseUtil.createDocElement(sendElt);
		DataObject dataObj = DataObjectUtil.getDataObject(element);
        return dataObj;
    }
	public void setStatusUpdateTime(int interval)	{
		statusUpdateTime = interval;
	}

	public void shutDown() {
		shutdown = true;
        try {
            if(scheduler!=null) {
                scheduler.stopThis();
                scheduler.cleanUp();
            }
        }
        catch(Exception e) {
        }
		// Clearing the reference lets a later getInstance build a fresh instance with a new
		// scheduler.
		statusUpdater = null;
	}
}
