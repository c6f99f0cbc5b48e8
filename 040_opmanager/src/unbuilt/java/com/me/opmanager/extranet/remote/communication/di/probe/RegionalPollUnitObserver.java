/*
 * Relays poll definitions between this regional probe and the central server over module 11, in
 * both directions. Local poll changes reach update(int, PolledData). They are tagged with the
 * region and the change type, then queued in inQ. run sends each queued entry as a PolledData XML
 * element; it runs on a one-thread scheduler and swaps the queue out under syncObj. Requests from
 * central reach setRequest, which shifts their time fields by the region's time difference and
 * then adds, modifies or removes the poll locally. getInstance builds and initializes the
 * singleton, and shutDown stops the cycle and clears it.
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

public class RegionalPollUnitObserver implements ModuleListener,PollUnitObserver,Runnable
{
	public static RegionalPollUnitObserver observer = null;
	/**
	 * Property sets waiting to be sent; run replaces this list instead of clearing it, so adds and
	 * swaps must both hold syncObj.
	 */
	private ArrayList inQ = new ArrayList();
	private Object syncObj = new Object();
	private Scheduler scheduler =null;
	/**
	 * Volatile because the scheduler thread reads it in run's finally block after shutDown sets it
	 * on another thread.
	 */
	private volatile boolean stopped = false;
	PollAPI api = null;
	public static synchronized RegionalPollUnitObserver getInstance()
	{
		if(observer == null)
		{
			observer =  new RegionalPollUnitObserver();
			// Runs inside the synchronized getInstance, so registration and scheduler start happen
			// once per instance.
			observer.initialize();
		}
		return observer;
	}
	public void initialize()
	{
		try
		{
			api = (PollAPI) NmsWrapperUtil.getAPI("PollAPI");
			api.register(this);
			NOCServerCommAPI.getInstance().registerForNotification(11,(ModuleListener)this);
			// A single worker thread, so two runs never send at the same time.
			scheduler = Scheduler.createScheduler("RegionalPollUnitObserver_QHandler", 1);
			scheduler.start();
			// The first flush happens a minute after start, and each run re-arms the next one.
			scheduleTask(60000);

		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
	}
	
	public void setRequest(DataObject dataObj)
	{
		Element elt = dataObj.getElementData();
		Properties pdProp =XmlParseUtil.getProperties(elt);
		/*
		 * Skip the update when the parent managed object has already been deleted
		 */
		String parentObj=pdProp.getProperty("parentObj");
		if(parentObj!=null)
		{
			if( RegionalTopoListener.getInstance().isManagedObjectDeleted(parentObj))
			{
				DistributedLogManager.DISTERR.fail("Parent Object : "+parentObj+" deleted. Hence PolledData updation not handled",null);
				return;
			}
		}
		// The type is taken out so it is not copied into the poll's own properties.
		String type = (String)pdProp.remove("type");
		PolledData pd = new PolledData();
		TopoAPI api= (TopoAPI)NmsUtil.getAPI("TopoAPI");

		long timeDiff = 0L;
		RegionalServerInfo rsInfo = null;
		try{
			rsInfo = (RegionalServerInfo)api.getByName(NOCServerCommAPI.getInstance().getRegionID());
		}catch(Exception e){e.printStackTrace();}
		if(rsInfo != null)
		{
			timeDiff = rsInfo.getTimeDiff();
		}
		// Central's timestamps are moved into this server's clock, for example lastTimeValue 1000
		// with timeDiff 250 becomes 1250; with no region object, timeDiff stays 0.
		String lastTimeValue = pdProp.getProperty("lastTimeValue");
		if(lastTimeValue != null)
		{
			lastTimeValue = (Long.parseLong(lastTimeValue) + timeDiff )+"";
			pdProp.setProperty("lastTimeValue", lastTimeValue);
		}

		pd.setProperties(pdProp);
		
		// The plain PolledData is built first only to read the multiple flag; when it is set, the
		// same properties are loaded into a MultiplePolledData.
		if(pd.getIsMultiplePolledData())
		{
			pd = new MultiplePolledData();
			pd.setProperties(pdProp);
		}
		
		
		pd.setSave(false);

		// The time value is shifted by the same difference as lastTimeValue.
		pd.setTimeVal(pd.getTimeVal()+timeDiff);
		
		try
		{
			if(type.equals("ADDED"))
			{
				Collector.pollmgr.addPoll(pd);
			}
		}
		catch(Exception e){e.printStackTrace();}
		try
		{
			if( type.equals("MODIFIED"))
			{
				// A modify is applied only if a poll with this key already exists; otherwise the
				// request is dropped without notice.
				PolledData tmpPD =Collector.pollmgr.getPolledData(pd.getKey());
				if(tmpPD != null)
					Collector.pollmgr.modifyPoll(pd,false);
			}
		}
		catch(Exception e){e.printStackTrace();}
		try
		{
			if( type.equals("REMOVED"))
			{
				Collector.pollmgr.removePoll(pd,false);
			}	
		}
		catch(Exception e){e.printStackTrace();}
	}

	/** PollUnitObserver functions */
	public void update(int type,PolledData pd)
	{
		// self-monitoring polls are not forwarded to central
		if("SelfMonitoring".equals(pd.getPolicyName()) || "FOSSelfMonitor".equals(pd.getPolicyName()))
		{
			return;
		}
		
		Properties pdProp = pd.getProperties();
		pdProp.setProperty("regionID", NOCServerCommAPI.getInstance().getRegionID());
		
		String groupId = pd.getGraphID();
		if(groupId != null)
		{
			pdProp.setProperty("GRAPHID",groupId);
		}
		// Event codes 22, 21 and 26 map to ADDED, MODIFIED and REMOVED; any other code adds no
		// type property.
		if(type == 22)
			pdProp.setProperty("type","ADDED");
		if(type == 21)
			pdProp.setProperty("type","MODIFIED");
		if(type == 26)
			pdProp.setProperty("type","REMOVED");
		synchronized(syncObj)
		{
			inQ.add(pdProp);
		}
		// When 200 or more entries are waiting, a flush is scheduled for 100 ms unless two tasks
		// are already pending. For example, with only the 60 second task pending the count is 1,
		// so one early task is added, and a later burst sees 2 and adds none.
		if( inQ.size() >= 200)		// if Queue size is gt than 200 then process immediately 
		{
			if(scheduler.getNumTasks() < 2)
			{
				scheduleTask(100);
			}
		}	
	}
	
	public void update(int type,PollingObject po)
	{
		// Code 33 sends a DELETE element right away instead of queueing it.
		if(type == 33)
		{
			Properties props = new Properties();
			props.setProperty("pollingObjectName",po.getName().trim());
			props.setProperty("regionID",NOCServerCommAPI.getInstance().getRegionID());
			props.setProperty("type","DELETE");
			try {
				Element ele = XmlParseUtil.createNodeFromProperties(props,"PollingObject");
				sendData(ele);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void update(Vector v){}
	public void update(XMLNode node){}

	/** ModuleListener  functions**/
	
	public int getModuleID()
	{
		return 11; 
	}

	public void shutDown()
	{
		try
		{
			// Set first so that a run already in progress does not re-arm itself in its finally
			// block.
			stopped = true;
			api.deRegister((PollUnitObserver)this);

			scheduler.removeTask(this);
			scheduler.stopThis();
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
		
		NOCServerCommAPI.getInstance().deRegister(11);
		// Cleared so that a later getInstance builds and registers a new observer.
		observer = null;
	}
	
	private void sendData(Element ele)
	{
		Element element = XmlParseUtil.createDocElement( ele);
		DataObject dataObj = DataObjectUtil.getDataObject(element);
		NOCServerCommAPI.getInstance().sendData(dataObj,11,1);
	}

	public void sendDO(com.adventnet.persistence.DataObject dObj)
		{

			DataObject sendDo = null;
			try
			{
				sendDo = DataObjectUtil.getDataObject(dObj);
			}
			catch(Exception e)
			{
				DistributedLogManager.DISTERR.fail("Unable to send monitor data to CENTRAL_SERVER : "+dObj.toString(),e);
				return;
			}

			// If conversion fails, nothing is passed on.
			NOCServerCommAPI.getInstance().sendData(sendDo,11,1);
		}

	public void run()
	{
		try
		{
			ArrayList processQ = null;
			synchronized(syncObj)
			{
				// Swapping the reference keeps the lock short; updates that arrive while sending
				// go into the new list.
				processQ = inQ;
				inQ = new ArrayList();
			}
			for(int i=0;i < processQ.size();i++)
			{
				Element elt = XmlParseUtil.createNodeFromProperties((Properties)processQ.get(i),"PolledData");
				sendData(elt);
			}
			processQ = null;
		}
		finally
		{
			// The finally block re-arms the 60 second cycle even if sending throws, unless an
			// early task is already queued or the observer has been shut down.
			if(!stopped && scheduler.getNumTasks() == 0)
				scheduleTask(60000);
		}

	}

	/**
	 * The scheduler takes an absolute time, so the delay is added to the current time.
	 */
	private void scheduleTask(long delay)
	{
		scheduler.scheduleTask(this,System.currentTimeMillis() + delay );
	}
}
