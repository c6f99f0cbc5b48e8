/*
 * Receives events and alarm operations for module 2 from regional probes, queues them in a buffer
 * created at the events file path, and feeds them to the local EventAPI from a scheduler.
 * setRequest turns each message into an Event, or keeps an already built object, and adds it to
 * the buffer. processEvents drains the buffer in a chain of scheduled runs, passing events to
 * EventAPI and other objects to processNotes. The volatile processing and shutDownSignal flags let
 * shutDown stop the drain and wait for it before closing the buffer. initBuffer must run before
 * messages arrive, because buffer, api and scheduler stay null until then.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.management.scheduler.Scheduler;
import com.adventnet.me.opmanager.server.alert.AlarmNotesHandler;
import com.adventnet.me.opmanager.server.audit.DataCollectionAudit;
import com.adventnet.me.opmanager.server.util.NotificationSentLogs;
import com.adventnet.nms.eventdb.Event;
import com.adventnet.nms.eventdb.EventAPI;
import com.adventnet.nms.eventdb.InputEvent;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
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

public class NocEventListener implements ModuleListener{

	/**
	 * Set only by initBuffer; setRequest, processEvents and shutDown all dereference it.
	 */
	private Buffer buffer = null;
	private Scheduler scheduler = null;
	/**
	 * True while processEvents is draining; shutDown polls it.
	 */
	private volatile boolean processing = false;
	private volatile boolean shutDownSignal = false;
	private EventAPI api = null;
	
	/**
	 * Only registers with SPPNOCHandler; the buffer and scheduler come from initBuffer, which must
	 * be called separately.
	 */
	public NocEventListener(){
		initialize();
	}
	/**
	 * The first drain runs one second after start, and each run then schedules the next.
	 */
	public void initBuffer() {
		buffer = Buffer.createBuffer(FileHandler.getFilePath("events"), 50, 0);
		api = (EventAPI)NmsUtil.getAPI("EventAPI");
		scheduler = Scheduler.createScheduler("EventProcessingListener", 1);
		scheduler.start();
		schedule(1000L);
	}
	/**
	 * Reset to null by shutDown, so a later getInstance builds and registers a new listener.
	 */
	public static NocEventListener handle = null;
	public static synchronized NocEventListener getInstance()
	{
		if(handle == null)
		{
			handle = new NocEventListener();
		}
		return handle;
	}

	public void initialize()
	{
		try
		{
			SPPNOCHandler.getInstance().registerForNotification(2, this);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
	    
	}
	@Override
	public void setRequest(DataObject dataObject) {
		try {
			// OBJECT payloads are already built objects and are queued as they are; element
			// payloads are parsed below.
			if(dataObject.getDataType() == DataObject.OBJECT){//for events
				buffer.add(dataObject);
			}else{//for alarm operation performed in regional
				Element elt = dataObject.getElementData();
				// An AlarmOperation becomes an InputEvent carrying the element's attributes, minus
				// id, with the operation code as its UserAction user property.
				if(elt.getNodeName().equals("AlarmOperation")){
					Properties prop = XmlParseUtil.getProperties(elt);
					String region = prop.getProperty("region");
					String entity = prop.getProperty("entity");
					String userName = prop.getProperty("userName");
					Event evt = new InputEvent();
					prop.remove("id");
					evt.setProperties(prop);
					evt.setUserProperty("UserAction",prop.getProperty("operation"));
					// A missing or non-numeric operation throws here into the outer catch, and the
					// message is dropped.
					int operation=Integer.parseInt(prop.getProperty("operation"));
					// Codes 37 and 38 also clear the entity from NotificationSentLogs before the
					// event is queued.
					if((operation==38)||(operation==37)) {
						DistributedLogManager.DISTOUT.log("NocEventListener setRequest AlarmOperation for event : " + evt + " handling for NotificationTriggeredDetails", 4);
						NotificationSentLogs.getInstance().removeFromNotificationSentLog(entity);
					}
					DistributedLogManager.DISTOUT.log("NocEventListener setRequest AlarmOperation for event : " + evt, 4);
					DataObject dObj = new DataObject();
					dObj.setObjectData(evt);
					buffer.add(dObj);
				}else{
					// Other elements name the Event subclass to build in implClassName; a message
					// whose source NocTopoListener reports deleted is dropped.
					String classNm = elt.getAttribute("implClassName");
					Properties prop = XmlParseUtil.getProperties(elt);
					String source = prop.getProperty("source");
					if(source != null && NocTopoListener.getInstance().isManagedObjectDeleted(source)){
						DistributedLogManager.DISTERR.fail("Source : "+source+" deleted. Hence event not added",null);
						return;
					}
					try {
						// region is removed before the properties become the event, so the event
						// does not carry it; it still selects the session and the audit counter.
						String region = (String)prop.remove("region");
						SPPNOCSession session = SPPNOCHandler.getInstance().getSession(region);
						long timeDiff = 0;
						// Without a session the clock offset is zero and event times stay as sent.
						if(session != null){
							timeDiff = session.getTimeDiff();
						}
						// asSubclass makes a class name that is not an Event subclass throw
						// ClassCastException, which the catch below prints, dropping the message.
						Class<? extends Event> eventClass = Class.forName(classNm, false, NocEventListener.class.getClassLoader()).asSubclass(Event.class);
						Event event = eventClass.newInstance();
						event.setProperties(prop);
						
						String prevSeverity = event.getUserProperty("previousSeverity");
						if(prevSeverity != null) {
							
							/**
							* This flow is from setRequest of NocEventListener
							*/

							event.removeUserProperty("previousSeverity");
							// With -1 the event is dropped when it would not change the entity.
							// That happens when the entity's current severity equals the event's,
							// or when the entity has none (-1) and the event's severity is 5.
							if(prevSeverity.equals("-1")) {

								/**
								* This is for clearing active alarm when notification profie is disabled
								*/

								int severity=NmsWrapperUtil.getSeverityForEntity(event.getEntity());
								int currentSeverity = event.getSeverity();

								if(( severity==-1 && currentSeverity== 5)) {
									return;
								}

								if(severity==currentSeverity) {
									return;
								}	             
							}    
						}    
						// Example: an event stamped 1000 with a session time difference of 250 is
						// stored at 1250.
						event.setTime(event.getTime()+timeDiff);
						
						DistributedLogManager.DISTOUT.log("NocEventListener setRequest called for event : "+event, 4);
						DataObject dObj = new DataObject();
						dObj.setObjectData(event);
						buffer.add(dObj);
						// Queued events are counted per EVENTTYPE and region.
						String tempEvtType = event.getProperties().getProperty("EVENTTYPE");
						if(tempEvtType != null) {
							DataCollectionAudit.getInstance().incrementEventMap(tempEvtType, region);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Drains one item at a time until the buffer is empty, shutdown is requested or EventAPI's
	 * input queue is over its limit; anything left waits for the next run. Each run schedules the
	 * next 100 ms later unless shutting down, so runs in this chain do not overlap.
	 */
	private void processEvents()
	{
		try {
			processing = true;
			while (!shutDownSignal && !buffer.isEmpty()) {
					try {
						
						// A null API also ends the run; nothing is taken from the buffer before
						// this check.
						if(api == null || api.is_inQ_SizeBeyondLimit()){
							DistributedLogManager.DISTERR.fail("Events dropped as EventMgr.inQ is full.", null);
							System.gc();
							break;
						}
						DataObject dataObject = (DataObject)buffer.get();

						if( dataObject.getObjectData() instanceof Event) {

							Event event = (Event)dataObject.getObjectData();
							api.addEvent(event);
						} else { /* Handles MSP notes migration and notes table operations */

							processNotes( dataObject ); 
						}

						if(shutDownSignal){
							break;
						}
					}catch(Exception e) {
						e.printStackTrace();
						System.gc();
					}
			}
		
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		// Cleared before rescheduling so shutDown can proceed between runs.
		processing = false;
		if(!shutDownSignal)
		{
			schedule(100L);
		}
	}
	
	/**
	 * This method processes MSP notes migration requests and the
	 * add, update and delete operations on the notes tables
	 */
	
	private void processNotes( DataObject dataObject ) {
		
		try{
			Object incomingDO = dataObject.getObjectData();
			if(incomingDO instanceof Properties ) {

				try{

					Properties prop = ( Properties )incomingDO;
					// Properties without isMSPMigration set to "true" are ignored.
					if( (prop.get("isMSPMigration")!=null ) && "true".equals(( String )prop.get("isMSPMigration"))) {				

						String probeName = ( String )prop.get("probeName");
						DistributedLogManager.DISTOUT.log("MSP Notes migration received for Probe "+probeName, 1);
						com.adventnet.persistence.DataObject probeDO = ( com.adventnet.persistence.DataObject )prop.get("probeNotesDO");
						DistributedLogManager.DISTOUT.log("probe DO Annotation table "+probeDO, 1);

						com.adventnet.persistence.DataObject centralDO = AlarmNotesHandler.getInstance().getCentralNotesDO(probeName);
						DistributedLogManager.DISTOUT.log("central DO Annotation table "+centralDO, 1);
						// Only the differences between the probe's notes and central's notes for
						// this probe are applied.
						com.adventnet.persistence.DataObject diffDO = probeDO.diff(centralDO);
						DistributedLogManager.DISTOUT.log("Diff DO Annotation table "+diffDO, 1);

						AlarmNotesHandler.getInstance().processMSPMigration(diffDO);
						DistributedLogManager.DISTOUT.log("MSP Notes migration successfully completed for Probe "+probeName, 1);
					}
				}catch(Exception ex) {

					DistributedLogManager.DISTOUT.log("MSP Notes migration failed", 1);
					ex.printStackTrace();
				}
			} else {

				// Other payloads are dispatched by operation type; any other operation type is
				// ignored.
				switch( dataObject.getOperationType() ) {

					case DataObject.ADD:

						com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject)incomingDO;
						DataAccess.add( dObj );
						break; 

					case DataObject.UPDATE_CRITERIA:

						UpdateQuery uQuery = (UpdateQuery)incomingDO;
						DataAccess.update(uQuery);						
						break;

					case DataObject.DELETE_CRITERIA:

						Criteria cri = (Criteria)incomingDO;
						DataAccess.delete(cri);
						break;
				}
			}
		}catch(Exception ex) {

			DistributedLogManager.DISTERR.fail("Error while processing notes in central...", null);
			ex.printStackTrace();
		}
	}

	
	private void schedule(long interval)
	{
		// Runs processEvents once, at the current time plus interval milliseconds.
		scheduler.scheduleTask(new Runnable(){

			@Override
			public void run() {
				processEvents();
			}

		}, System.currentTimeMillis() + interval);
	}
	
	/**
	 * False when the reset fails; the failure is printed.
	 */
	public boolean resetBuffer(){
        try {
            // Type 1 marks a BatchBuffer; any other type is cast to NormalBuffer.
            if(buffer.getType() == 1) {
                  ((BatchBuffer)buffer).resetFileCounts();
            }else {
                  ((NormalBuffer)buffer).resetFileCounts();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

 

	@Override
	public int getModuleID() {
		return 2;
	}

	@Override
	public void shutDown() {
		// Stops the drain loop at its next check, then waits in 500 ms steps until the current run
		// ends, so the buffer is not closed under it.
		shutDownSignal = true;
		while(processing){
			try{Thread.sleep(500);}catch(Exception ex){}
		}
		buffer.close();
		SPPNOCHandler.getInstance().deRegister(2);
		handle = null;
	}
}
