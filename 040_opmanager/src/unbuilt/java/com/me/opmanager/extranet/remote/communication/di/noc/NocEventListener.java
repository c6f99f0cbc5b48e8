/*
 * Receives event and alarm-operation messages for module 2 from SPPNOCHandler, turns each into an
 * Event and queues it in a disk-backed Buffer; a scheduler thread later drains that buffer into
 * EventAPI. setRequest is the producer and processEvents the consumer, and the buffer is the only
 * thing they share, while the processing and shutDownSignal flags let shutDown wait for a running
 * drain before closing the buffer. The buffer, the EventAPI handle and the scheduler exist only
 * after initBuffer runs, so it has to be called before messages arrive; until then setRequest
 * fails on the null buffer and the exception is caught and printed. getInstance creates the single
 * instance lazily and keeps it in handle.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.management.scheduler.Scheduler;
import com.adventnet.me.opmanager.server.audit.DataCollectionAudit;
import com.adventnet.me.opmanager.server.util.NotificationSentLogs;
import com.adventnet.nms.eventdb.Event;
import com.adventnet.nms.eventdb.EventAPI;
import com.adventnet.nms.eventdb.InputEvent;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.extranet.utils.server.buffer.BatchBuffer;
import com.me.opmanager.extranet.utils.server.buffer.Buffer;
import com.me.opmanager.extranet.utils.server.buffer.NormalBuffer;

import java.util.Properties;

import org.w3c.dom.Element;

public class NocEventListener implements ModuleListener
{
	private Buffer buffer = null;
	private Scheduler scheduler = null;
	/**
	 * Set by processEvents while it runs; shutDown polls it to learn when it may close the buffer.
	 */
	private volatile boolean processing = false;
	/**
	 * Once true, processEvents stops after the current event and schedules no further run.
	 */
	private volatile boolean shutDownSignal = false;

	private EventAPI api = null;

	/**
	 * Constructor, registers this listener for event notifications.
	 */
	public NocEventListener() {
		this.initialize();
	}

	/**
	 * Creates the event buffer and starts the scheduler that processes it.
	 */
	public void initBuffer() {
		// Type 0 gives a NormalBuffer with an in-memory queue of 50 that spills to numbered files
		// in the events directory.
		this.buffer = Buffer.createBuffer(FileHandler.getFilePath("events"), 50, 0);
		
		this.api = (EventAPI)NmsUtil.getAPI("EventAPI");
		this.scheduler = Scheduler.createScheduler("EventProcessingListener", 1);
		this.scheduler.start();
		// The first drain runs about one second later; each run then schedules the next one
		// itself.
		this.schedule(1000);
	}
	
	public static NocEventListener handle = null;

	public static synchronized NocEventListener getInstance()
		{
		if (handle == null)
			{
			handle = new NocEventListener();
			}
		return handle;
		}

	public void initialize() {
		try {
			SPPNOCHandler.getInstance().registerForNotification(2,this);
		}
		catch(Exception exp) {
			exp.printStackTrace();
		}
	}

	public void setRequest(DataObject dataObject)
	{
		try 
		{
			// Messages of data type 0 carry no element and are ignored.
			if(dataObject.getDataType() == 0) {
				return;
			}
			Element elt = (Element) dataObject.getElementData();

			if(elt.getNodeName().equals("AlarmOperation"))
			{
				Properties prop = XmlParseUtil.getProperties(elt);
				prop.getProperty("region");
				String entity = prop.getProperty("entity");
				prop.getProperty("userName");

				// Alarm operations become a plain InputEvent holding the message properties minus
				// id, with the operation code also copied into the UserAction user property.
				Event evt = new InputEvent();
				prop.remove("id");
				evt.setProperties(prop);
				evt.setUserProperty("UserAction",prop.getProperty("operation"));
				int operation = Integer.parseInt(prop.getProperty("operation"));
				if(operation==38 || operation == 37 ) { 
					DistributedLogManager.DISTOUT.log("NocEventListener setRequest AlarmOperation for event : "+evt+" handling for NotificationTriggeredDetails",4);
					// Handling for NotificationSent & NotificationTriggered 
					NotificationSentLogs.getInstance().removeFromNotificationSentLog(entity); 
				}
				DistributedLogManager.DISTOUT.log("NocEventListener setRequest AlarmOperation for event : "+evt,4);
				DataObject dObj = new DataObject();
				dObj.setObjectData(evt);

				buffer.add(dObj);
				return;
			}
			else
			{
				String classNm = elt.getAttribute("implClassName");
				Properties prop = XmlParseUtil.getProperties(elt);
				String source = prop.getProperty("source");
				// Events whose source is a managed object already deleted on this side are dropped
				// before any class is loaded.
				if(source != null && NocTopoListener.getInstance().isManagedObjectDeleted(source)){
					DistributedLogManager.DISTERR.fail("Source : " + source + " deleted. Hence event not added", null);
					return;
				}

				try
				{
					// Removing region keeps it off the event's properties; it selects the sending
					// session, and without a session the time offset stays 0.
					String region = (String)prop.remove("region");
					SPPNOCSession session = SPPNOCHandler.getInstance().getSession(region);
					long timeDiff  = 0;
					if(session != null) {
						timeDiff = session.getTimeDiff();
					}

					// The class is loaded without initialization, and a class that is not an Event
					// subtype is rejected before any instance is made.
					Class<?> eventClass = Class.forName(classNm, false, NocEventListener.class.getClassLoader());
					if(!Event.class.isAssignableFrom(eventClass)) {
						DistributedLogManager.DISTERR.fail("Class : " + classNm + " is not an event type. Hence event not added", null);
						return;
					}
					Event event = (Event)eventClass.newInstance();
					event.setProperties(prop);
					String prevSeverity = event.getUserProperty("previousSeverity");

					// previousSeverity is stripped from every event that has it; only the value -1
					// triggers a check that drops the event when the entity has no known severity
					// (-1) and the event has severity 5, or when the event repeats the entity's
					// current severity.
					if(prevSeverity != null) {
						event.removeUserProperty("previousSeverity");

						if(prevSeverity.equals("-1")) {
							int severity = NmsWrapperUtil.getSeverityForEntity(event.getEntity());
							int currentSeverity = event.getSeverity();

							if(severity == -1 && currentSeverity == 5) {
								return;
							}
							else if (severity == currentSeverity) {
								return;
							}
						}
					}
					
					// Example: an event at 10000 ms with a session timeDiff of 250 is stored at
					// 10250.
					event.setTime(event.getTime()+timeDiff);
					DistributedLogManager.DISTOUT.log("NocEventListener setRequest called for event : "+event,4);
					//Add the event to the batch buffer.
					DataObject dObj = new DataObject();
					dObj.setObjectData(event);

					buffer.add(dObj);
					// Only events with an EVENTTYPE property are counted in the collection audit,
					// keyed by event type and region.
					String tempEvtType=event.getProperties().getProperty("EVENTTYPE");
					if(tempEvtType!=null){
					DataCollectionAudit.getInstance().incrementEventMap(tempEvtType, region);
					}
				}
				catch(Exception exp) 
				{
					exp.printStackTrace();
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}		
	}


	/**
	 * Process all the events in the batch buffer.
	 */
	private void processEvents() {
		try {
			processing = true;
			// A frozen NormalBuffer reports empty, so a closed buffer also ends the loop.
			while(!shutDownSignal && !this.buffer.isEmpty()) 
			{
				try 
				{
					// The run stops without taking anything out, so queued events stay in the
					// buffer and are tried again on the next run 100 ms later.
					if(this.api == null || api.is_inQ_SizeBeyondLimit()) {
						DistributedLogManager.DISTERR.fail("Events dropped as EventMgr.inQ is full.", null);
						System.gc();
						break;
					}
					DataObject eventObj  = (DataObject)this.buffer.get();
					Event event     = (Event)eventObj.getObjectData();
					api.addEvent(event);

					if(this.shutDownSignal)
						break;
				}
				catch(Exception e) {
					// A failure on one item is printed and the loop goes on with the next.
					e.printStackTrace();
					System.gc();
				}
			}
		}
		catch(Exception e) {e.printStackTrace();}	
		// Each run queues exactly one successor after it ends, so runs on this chain never
		// overlap.
		processing = false;
		if(!shutDownSignal) {
			this.schedule(100);
		}
	}

	/**
	 * Schedules a timertask to process events on the given interval
	 * @param interval
	 */
	private void schedule(long interval) {
		this.scheduler.scheduleTask(new Runnable() {
			public void run() {
				NocEventListener.this.processEvents();
			}
		}, System.currentTimeMillis()+interval);
	}

	/**
	 * Rescans the buffer directory so the read and write file counters match the numbered files on
	 * disk; the cast follows getType, which is 1 only for a BatchBuffer. Any exception, including
	 * a null buffer before initBuffer, gives false.
	 */
	public boolean resetBuffer() {
		try {
			if(this.buffer.getType() == 1) 
				((BatchBuffer)this.buffer).resetFileCounts();
			else
				((NormalBuffer)this.buffer).resetFileCounts();
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public int getModuleID() {
		return 2;
	}

	public void shutDown() {
		// The flag is set first so the drain loop exits after its current event; the buffer is
		// closed only once processing is false, so close writes out both queues with no concurrent
		// get.
		this.shutDownSignal = true;
		while(processing)
		{
			try {Thread.sleep(500);}catch(Exception e){}
		}
		buffer.close();
		SPPNOCHandler.getInstance().deRegister(2);
		// Clearing handle makes the next getInstance build a new listener, which registers again
		// in its constructor.
		this.handle = null;
	}
}
