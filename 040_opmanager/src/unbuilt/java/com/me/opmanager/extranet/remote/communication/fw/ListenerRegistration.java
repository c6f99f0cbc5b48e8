/*
 * Routes data objects arriving from remote regions to the ModuleListener registered for each
 * object's notification type, running delivery on schedulers shared by all instances. Callers
 * register listeners first and then call publish. Priority-0 objects are delivered one by one
 * through the on-demand scheduler. Other objects are queued per region ID in a ListenerNotifier,
 * which drains its queue in arrival order on the listener scheduler. Registering with a timeout
 * also schedules an ErrorNotifier that sends a fixed error object unless an on-demand delivery
 * cancels it first, and shutDown drains the region queues before shutting down every listener.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.management.scheduler.Scheduler;
import com.adventnet.me.opmanager.server.audit.DataCollectionAudit;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.extranet.remote.services.noc.RegionalServerHandler;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.itomee.OpmeeHandler;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;

/**
 * This class is used to register client(Listener) for the corresponding notification.
 * <p>
 * Any data relating to Notification type will be sent to corresponding client.
 * Client is always plugged in as a Listener. 
 * 
 */

 public class ListenerRegistration {

    /**
     * Keyed by region ID and holding the ListenerNotifier that currently owns that region's queue;
     * an entry is removed only once its queue is found empty.
     */
    private Hashtable  probeList = null;
    /**
     * Keyed by the notification type written as a decimal string, so type 219 becomes "219"; it
     * holds at most one listener per type.
     */
    private Hashtable  listenerList = null;
    /**
     * Pending timeout tasks, keyed the same way as listenerList so that an on-demand delivery can
     * find and cancel the task for its type.
     */
    private Hashtable  errorNotifierList = null;

    /**
     * Static, so every instance shares these schedulers; the constructor creates each one only
     * while it is still null.
     */
    private static Scheduler listenerScheduler = null;
    private static Scheduler onDemandScheduler = null;

    private static Scheduler deregisterScheduler = null;
    /**
     * Built together with the deregistration scheduler and sent unchanged to every listener whose
     * timeout expires.
     */
    private static DataObject deregData = null;
    
    /**
     * Counts queued non-zero-priority objects not yet processed: publish adds one per object, and
     * ListenerNotifier.run subtracts one per object even when processing it throws.
     */
    protected static AtomicInteger bufferSize = new AtomicInteger(0);
    
    private Object shutDownObject = null;

    public ListenerRegistration(){
        probeList = new Hashtable();
        listenerList = new Hashtable();
        errorNotifierList = new Hashtable();
        shutDownObject = new Object();
        if(listenerScheduler == null) {
            // The worker count is taken from the regional server count read at the first
            // construction.
            int workers_count = RegionalServerHandler.getInstance().getRegionalServerCount();
            listenerScheduler = Scheduler.createScheduler("Opmee_Communication", workers_count);
            listenerScheduler.start();
        }
        if(onDemandScheduler == null) {
        	onDemandScheduler = Scheduler.createScheduler("Opmee_OnDemandScheduler", 3);
            onDemandScheduler.start();
        }
    }

    /**
     * To register listener in passive mode.
     *
     * @param notificationType number is unique for a type of service.
     * @param listener The data received from the probe will be added to the listener.
     */
    public void registerForNotification(int  notificationType, ModuleListener listener) throws Exception {
        try {
            String notifTypeStr = String.valueOf(notificationType);
            // A second registration for the same type is rejected rather than replacing the
            // listener, and the caller receives a plain Exception that carries only the message.
            if(listenerList.get(notifTypeStr) == null) {
                listenerList.put(notifTypeStr, listener);            
            } else {
                throw new IllegalArgumentException("Already registered for this notification Type");
            }
        } catch(Exception e) {
            throw new Exception(e.getMessage());
        }
    }
    
    /**
     * To register listener with the timeout
     *
     * @param notificationType number is unique for a type of service.
     * @param listener The data received from the probe will be added to the listener.
     * @param timeout the time (in seconds) between request and response.
     */
    public void registerForNotification(int  notificationType, ModuleListener listener, long timeout) throws Exception {
        // Registering first means a duplicate type throws before any timeout task is scheduled.
        registerForNotification(notificationType, listener);
        deregisterScheduler = getDeregistrationScheduler();
        ErrorNotifier en = new ErrorNotifier(notificationType); 
        // The timeout is given in seconds and turned into an absolute due time in milliseconds, so
        // a timeout of 30 runs the ErrorNotifier 30000 ms from now.
        deregisterScheduler.scheduleTask(en, System.currentTimeMillis()+(timeout * 1000));
    	// Stored so that OnDemandListenerNotifier can remove the task when a response arrives in
    	// time.
    	errorNotifierList.put(String.valueOf(notificationType), en);
	}
	
	/**
	* Returns The scheduler for handling timer tasks.
	*/
	private synchronized Scheduler getDeregistrationScheduler() {
		// Created on first use; deregData is built at the same moment, so it already exists before
		// any ErrorNotifier can run.
		if(deregisterScheduler == null) {
	    	deregisterScheduler = Scheduler.createScheduler("DeRegisterScheduler", 1);
	    	deregisterScheduler.start();
			createDeregistrationElement();
		}
		return deregisterScheduler;
	}
	
	private void createDeregistrationElement() {
		// Builds a single Error property, turns it into an XML element named Error, wraps that in
		// a document element and keeps the result as the shared DataObject.
		Properties deregProp = new Properties();
	    deregProp.put("Error", "No response from the DMS. The DMS may be down");
	    Element deregEle = XmlParseUtil.createNodeFromProperties(deregProp, "Error");
	    Element element = XmlParseUtil.createDocElement(deregEle);
    	deregData = DataObjectUtil.getDataObject(element);
	}
	
    /**
     * Checks if Listener is already registered on the Notification Type.
     *
     * @param notificationType register for the particular notificationType.
     * @return true if any listener is already registered on the Notification Type.
     *
     */
    public boolean isNotificationTypeExist(int  notificationType) {
        String notifTypeStr = String.valueOf(notificationType);
        if(listenerList.get(notifTypeStr) != null) {
            return true;
        }
        return false;
    }

    /**
     * To publish the data object to the registered listeners.
     *
     * @param dataObject data object which contains RegionID.
     * @return true if the request is publish.
     */
    public boolean publish(DataObject dataObject) {
        // Nothing is queued when there is no object or no listener at all; with at least one
        // listener, objects for unregistered types are still accepted and are later logged as
        // lost.
        if(dataObject == null) return false;
    	if(listenerList.size() == 0) return false;
        int priority = dataObject.getDataPriority();
        try {
            // Priority 0 bypasses the per-region queue: each such object gets its own task on the
            // on-demand scheduler, due 10 ms from now.
            if(priority == 0) {
                OnDemandListenerNotifier th = new OnDemandListenerNotifier(dataObject);
                onDemandScheduler.scheduleTask(th, System.currentTimeMillis()+ 10);
            }
            else {
            	bufferSize.incrementAndGet();
                String probeName = dataObject.getRegionID();
                boolean flag = false;
                ListenerNotifier ln = null;
                // The lookup, the append and the running check use the same lock that
                // finishIfEmpty takes, so an appended object is either seen by the running drain
                // loop or lands in a notifier that gets scheduled here.
                synchronized(this) {
                    ln = (ListenerNotifier) probeList.get(probeName);
                	if(ln == null) {
                		ln = new ListenerNotifier(probeName);
    	            	probeList.put(probeName, ln);
                        flag = true;
                	}
    			    ln.setDataObject(dataObject);
                    // An existing notifier is rescheduled only when it is not running; because run
                    // is synchronized, two scheduled runs of one notifier execute one after the
                    // other, and the later one drains whatever is left.
                    if(!flag){
                        if(!ln.getSchedulerStatus()) {
                            flag = true;
                            probeList.put(probeName, ln);
                        }
                    }
                }
                // Scheduling happens after the lock is released, with a due time of now.
                if(flag) {
                    listenerScheduler.scheduleTask(ln, System.currentTimeMillis());
                }
            }
            return true;
        } catch(Exception e) {
            DistributedLogManager.DISTERR.fail("Error in publishing element to the listeners", e);
            return false;
        }
    }


    /**
     * To deregister the listener which are no more required.
     * @param notificationType The notification type of the listener.
     */
    public void deRegister(int notificationType) {
        String notifTypeStr = String.valueOf(notificationType);
        // Only the listener is removed; a pending ErrorNotifier for this type stays scheduled, and
        // when it fires it finds no listener and logs the loss.
        listenerList.remove(notifTypeStr);
    }

    /**
     * To shutdown all the registered listeners.
     */
    public void shutDown() {
        try {
            /**
            * At first we have to get the data from the probes.
            */
            while(!probeList.isEmpty()) {
                try {
                    Thread.sleep(100);
                }
                catch(Exception e) {}
                Enumeration e = probeList.elements() ;
                if(e != null) {
                    while(e.hasMoreElements()) {
                        ListenerNotifier ln = (ListenerNotifier) e.nextElement();
                        // Notifiers already running on a worker are left to finish, and their own
                        // removal from probeList ends this loop.
                        if(!ln.getSchedulerStatus()) {
                            ln.run();
                        }
                    }
                }
            }

            // Listeners are shut down only after the region queues have drained, and a failure in
            // one listener does not stop the rest.
            Enumeration en = listenerList.elements() ;
            while(en.hasMoreElements()) {
                try {
                    ModuleListener listener = ((ModuleListener)en.nextElement());
                    listener.shutDown();
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the shared schedulers makes the next constructed instance create new ones.
            onDemandScheduler = null;
            listenerScheduler = null;
        }

    }

    
    /**
     * Per-region queue, drained by one run at a time; its probeList entry and schedulerStatus
     * together tell publish whether it needs scheduling.
     */
    private class ListenerNotifier implements Runnable {
        private Vector dataList = null;
        private String probeName = null;
        private boolean schedulerStatus = false;
        public ListenerNotifier(String probeName) {
            dataList = new Vector();
            this.probeName = probeName;
        }
        public void setDataObject(DataObject dataObject){
            dataList.add(dataObject);
        }
        public boolean getSchedulerStatus() {
        	return schedulerStatus;
        }
        public synchronized void run() {
            schedulerStatus = true;
            // finishIfEmpty checks for an empty queue and unregisters this notifier under
            // publish's lock, so no object can be left behind in a notifier that nobody will run.
            while(!finishIfEmpty()) {
                try {
                    DataObject dataObject = (DataObject)dataList.remove(0);
                    // Each queued object must carry a Vector of DataObjects. The count-down loop
                    // takes index 0 on each pass, so a Vector of 3 gives three passes that deliver
                    // the elements in their original order and leave the Vector empty.
                    Vector dataObjectVec =(Vector)dataObject.getObjectData();
                    for(int i = dataObjectVec.size(); i > 0; i--) {
                        DataObject dataObj = (DataObject)dataObjectVec.remove(0);
                        int notificationType = dataObj.getNotificationType();
                        String notType = String.valueOf(notificationType);
                        DataCollectionAudit.getInstance().increamentModuleDataCount(probeName, notType);
                        ModuleListener listener = (ModuleListener)listenerList.get(notType);
                        // Each inner object is routed by its own notification type, so one batch
                        // can reach several listeners; the audit count is raised even for objects
                        // that are then dropped.
                        if(listener != null && (isValidProbe(probeName))) {
                            listener.setRequest(dataObj);
                        } else {
                        	sendErrorToClient();
                            DistributedLogManager.DISTERR.fail("Data lost for Region "+probeName+" since DMSname is invalid or no listener registered for module id. " + notType, null);
                        }
                    }
                } catch(Exception e) {
                    // A failure ends only the current batch: its remaining inner objects are
                    // skipped, and the loop moves on to the next queued object.
                    DistributedLogManager.DISTERR.fail("Error occurs in processing the data in Listener Registration", e);
                }
                // Placed outside the try so the counter drops for every batch taken from the
                // queue, whether or not it was processed.
                bufferSize.decrementAndGet();
            }    
        }

        private boolean finishIfEmpty() {
            synchronized(ListenerRegistration.this) {
                if(!dataList.isEmpty()) {
                    return false;
                }
                // The two-argument remove deletes the entry only if it still maps to this
                // notifier.
                probeList.remove(probeName, this);
                schedulerStatus = false;
                return true;
            }
        }
        
        public void sendErrorToClient() {
            try {
            	// The message goes out on its own thread so the drain loop is not held up while
            	// the client is notified.
            	Runnable r =  () -> {
            		String name = OpmeeHandler.getInstance().getProbeDisplayName(probeName);
            		if(NmsUtil.getServerRole() == 2) {
            			name = "OpManager Central";
            		}
            		DistributedNocUtil.getInstance().sendErrMsgtoClient(MessageFormat.format(NmsUtil.GetString("webclient.enterprise.data.lost"), name));
            	};
            	Thread sendMessage = new Thread(r);
                sendMessage.start();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }    
    }

    /**
     * Handles a priority-0 object without a queue; unlike ListenerNotifier, it passes the object
     * itself rather than its Vector contents, and it does no audit count or region check.
     */
    private class OnDemandListenerNotifier implements Runnable {
        private DataObject dataObject = null;
        public OnDemandListenerNotifier(DataObject dataObj) {
            dataObject = dataObj;
        }        
        public void run() {
            try {
                int notificationType = dataObject.getNotificationType();
                String notType = String.valueOf(notificationType);
                ModuleListener listener = (ModuleListener)listenerList.get(notType);
                if(listener != null) {
                    listener.setRequest(dataObject);
                    // A delivered response cancels the pending timeout for its type, so
                    // ErrorNotifier fires only when no response arrived first.
                    ErrorNotifier en = (ErrorNotifier) errorNotifierList.remove(notType);
                    if(en != null) {
                    	deregisterScheduler.removeTask(en);
                    }
                } else {
                	DistributedLogManager.DISTERR.fail("Data lost since the "+"DMS is invalid or no listener registered.", null);
                }
            } catch(Exception e) {
            	DistributedLogManager.DISTERR.fail("Error occurs in processing the data in Listener Registration", e);
            }
        }              
    }
    
    /**
     * Timeout task: it sends the shared error object to the listener if one is still registered
     * and drops its own map entry, but leaves the listener registered.
     */
    private class ErrorNotifier implements Runnable {
    	private int notification;
    	public ErrorNotifier(int notificationType) {
    		notification = notificationType;
    	}
    	public void run() {
    	    ModuleListener listener = (ModuleListener)listenerList.get(String.valueOf(notification));
            if(listener != null) {
            	listener.setRequest(deregData);
            	errorNotifierList.remove(String.valueOf(notification));
            } else {
            	DistributedLogManager.DISTERR.fail("Data lost since no listener registered.", null);
            }
    	}
    }
    
    /**
     * Every region is accepted here; a subclass can override this to make ListenerNotifier drop
     * data from some regions and report it as lost.
     */
    protected boolean isValidProbe(String probeName) {		
		return true;
	}

	

}
