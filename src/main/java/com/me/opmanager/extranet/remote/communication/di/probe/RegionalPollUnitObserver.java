/*
 * Relays poll definitions between the local poll manager and the central server in both
 * directions. Outbound, PollAPI callbacks turn each PolledData change into a Properties entry
 * queued in inQ, and run() drains the queue on a scheduler, sending each entry as a "PolledData"
 * element with transfer ID 11 and priority 1. The scheduler runs run() every 60 seconds, or after
 * 100 ms once 200 entries are waiting. Inbound, setRequest receives module 11 messages and adds,
 * modifies or removes polls in Collector.pollmgr after shifting their times by the region's time
 * difference. getInstance creates the instance and calls initialize; shutDown stops the scheduler
 * and clears the instance.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.management.scheduler.Scheduler;
import com.adventnet.nms.poll.Collector;
import com.adventnet.nms.poll.MultiplePolledData;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PollUnitObserver;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.poll.PollingObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.XMLNode;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Element;

public class RegionalPollUnitObserver implements ModuleListener, PollUnitObserver, Runnable {

	public static RegionalPollUnitObserver observer = null;
	/**
	 * Pending outbound entries; update adds and run swaps the list only while holding syncObj.
	 */
	private ArrayList inQ = new ArrayList();

	private Object syncObj = new Object();

	private Scheduler scheduler = null;

	/**
	 * Read in run's finally block so that a run in progress during shutDown does not schedule
	 * another flush.
	 */
	private volatile boolean stopped = false;

	PollAPI api = null;

	/**
	 * Creates and initializes the instance on first use; after shutDown sets observer to null, the
	 * next call builds and registers a fresh one.
	 */
	public static synchronized RegionalPollUnitObserver getInstance() {
		if (observer == null) {
			observer = new RegionalPollUnitObserver();
			observer.initialize();
		}
		return observer;
	}

	/**
	 * Registers with PollAPI for outbound changes and with the comm API as module 11 for inbound
	 * requests, then schedules the first flush 60 seconds out. Any failure is only printed,
	 * leaving later steps undone.
	 */
	public void initialize() {
		try {
			api = (PollAPI)NmsWrapperUtil.getAPI("PollAPI");
			api.register(this);
			NOCServerCommAPI.getInstance().registerForNotification(11, this);
			scheduler = Scheduler.createScheduler("RegionalPollUnitObserver_QHandler", 1);
			scheduler.start();
			scheduleTask(60000L);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void setRequest(DataObject dataObj) {
		//Handle if deleted
		Element elt = dataObj.getElementData();
		Properties pdProp = XmlParseUtil.getProperties(elt);
		String parentObj = pdProp.getProperty("parentObj");
		if(parentObj!=null){
			// A poll whose parent object has already been deleted locally is dropped, so no poll
			// is created for a missing object.
			if (RegionalTopoListener.getInstance().isManagedObjectDeleted(parentObj)) {
				DistributedLogManager.DISTERR.fail("Parent Object : "+parentObj+" deleted. Hence PolledData updation not handled", null);
				return;
			}
		}
		//Handle time diff
		String type = (String) pdProp.remove("type");
		PolledData pd = new PolledData();
		
		TopoAPI api = (TopoAPI) NmsUtil.getAPI("TopoAPI");
		// The time difference stays 0 if the region info cannot be looked up.
		long timeDiff = 0;
		RegionalServerInfo rsInfo=null;
		try {
			rsInfo = (RegionalServerInfo) api.getByName(NOCServerCommAPI.getInstance().getRegionID());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(rsInfo != null){
			timeDiff  = rsInfo.getTimeDiff();
		}
		String lastTimeValue = pdProp.getProperty("lastTimeValue");
		// Shifts the last poll time by the region offset; for example "1000" with a timeDiff of 50
		// becomes "1050".
		if(lastTimeValue != null){
			lastTimeValue = Long.parseLong(lastTimeValue)+timeDiff+"";
			pdProp.setProperty("lastTimeValue",lastTimeValue);
		}
		pd.setProperties(pdProp);
		
		// The multiple-poll flag is only known after the properties are applied, so a
		// MultiplePolledData is then built from the same properties.
		if(pd.getIsMultiplePolledData()){
			pd = new MultiplePolledData();
			pd.setProperties(pdProp);
		}
		pd.setSave(false);
		pd.setTimeVal(pd.getTimeVal()+timeDiff);
		// Adding new PolledData
		try {
			// A null type throws NullPointerException in each of the three blocks, where it is
			// caught and printed, so nothing is applied.
			if (type.equals("ADDED")) {
				Collector.pollmgr.addPoll(pd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Modifying PolledData
		try {
			if (type.equals("MODIFIED")) {
				PolledData tmpPD = Collector.pollmgr.getPolledData(pd.getKey());
				// A modification is applied only when the poll manager already holds a poll with
				// this key; otherwise it is ignored.
				if (tmpPD != null) {
					Collector.pollmgr.modifyPoll(pd, false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Removing PolledData
		try {
			if (type.equals("REMOVED")) {
				Collector.pollmgr.removePoll(pd, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queues local poll changes for the next flush; policies named "SelfMonitoring" or
	 * "FOSSelfMonitor" are never forwarded.
	 */
	public void update(int type, PolledData pd) {

		if ("SelfMonitoring".equals(pd.getPolicyName()) || "FOSSelfMonitor".equals(pd.getPolicyName())) // ignores SM object poll data
		{
			return;
		}
		Properties pdProp = pd.getProperties();
		// The community value is blanked before the properties are queued and sent.
		pdProp.setProperty("community","");
		pdProp.setProperty("regionID",NOCServerCommAPI.getInstance().getRegionID());
		String groupId = pd.getGraphID();
		if (groupId != null) {
			pdProp.setProperty("GRAPHID", groupId);
		}

		// Codes 22, 21 and 26 map to ADDED, MODIFIED and REMOVED, the values setRequest checks;
		// any other code queues the entry without a type.
		if (type == 22) {
			pdProp.setProperty("type", "ADDED");
		}
		if (type == 21) {
			pdProp.setProperty("type", "MODIFIED");
		}
		if (type == 26) {
			pdProp.setProperty("type", "REMOVED");
		}

		synchronized (syncObj) {
			inQ.add(pdProp);
		}
		if (inQ.size() >= 200) {
			// Adds an early 100 ms flush only while fewer than two tasks are pending, so a burst
			// of changes does not pile up extra tasks.
			if (scheduler.getNumTasks() < 2) {
				scheduleTask(100);
			}
		}

	}
	
	/**
	 * Only code 33 is handled; it sends a DELETE for the polling object at once rather than
	 * through the queue.
	 */
	public void update(int type,PollingObject po){
		if(type == 33){
			Properties props = new Properties();
			props.setProperty("pollingObjectName",po.getName().trim());
			props.setProperty("regionID",NOCServerCommAPI.getInstance().getRegionID());
			props.setProperty("type","DELETE");
			try{
				Element ele = XmlParseUtil.createNodeFromProperties(props,"PollingObject");
				sendData(ele);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public void update(Vector v) {
	}

	public void update(XMLNode node) {
	}

	@Override
	public int getModuleID() {
		// Matches the module ID registered in initialize and the transfer ID used for every send.
		return 11;
	}

	@Override
	public void shutDown() {
		try {
			// Set before the scheduler is stopped so a run in progress sees it and does not
			// reschedule.
			stopped = true;
			api.deRegister(this);
			scheduler.removeTask(this);
			scheduler.stopThis();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		NOCServerCommAPI.getInstance().deRegister(11);
		observer = null;
	}

	private void sendData(Element ele) {
		Element element = XmlParseUtil.createDocElement(ele);
		DataObject dataObj = DataObjectUtil.getDataObject(element);
		NOCServerCommAPI.getInstance().sendData(dataObj, 11, 1);
	}

	public void sendDO(com.adventnet.persistence.DataObject dObj) {
		DataObject sendDo = null;
		try {
			sendDo = DataObjectUtil.getDataObject(dObj);

		} catch (Exception e) {
			DistributedLogManager.DISTERR.fail("Unable to send monitor data to CENTRAL_SERVER : " + dObj.toString(), e);
			return;
		}
		// This send runs only when conversion succeeded.
		NOCServerCommAPI.getInstance().sendData(sendDo, 11, 1);
	}

	@Override
	public void run() {
		try {
			ArrayList processQ = null;
			// The list is swapped under the lock so update can keep queuing into a new list while
			// sending happens outside the lock.
			synchronized (syncObj) {
				processQ = inQ;
				inQ = new ArrayList();
			}
			Element elt = null;
			for (int i = 0; i < processQ.size(); i++) {
				elt = XmlParseUtil.createNodeFromProperties((Properties) processQ.get(i), "PolledData");
				sendData(elt);
			}
			processQ = null;
		} finally {
			// In finally, so the periodic 60-second flush continues even if a send throws, until shutDown.
			if (!stopped && scheduler.getNumTasks() == 0) {
				scheduleTask(60000L);
			}
		}
	}

	private void scheduleTask(long delay) {
		scheduler.scheduleTask(this, System.currentTimeMillis() + delay);
	}
}
