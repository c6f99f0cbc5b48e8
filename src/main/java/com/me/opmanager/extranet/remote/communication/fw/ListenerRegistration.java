/*
 * Routes incoming DataObjects to one ModuleListener per notification type. publish hands priority
 * 0 objects straight to a small on-demand scheduler and queues all others on a per-region
 * ListenerNotifier, which drains that region's batches in arrival order and dispatches every item
 * inside a batch by its own notification type. A registration with a timeout arms an ErrorNotifier
 * that, unless a priority 0 object of that type is delivered first, gives the listener a shared
 * error DataObject. Listeners must be registered before publishing, since publish returns false
 * while none exist, and shutDown empties the region queues before shutting the listeners down.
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

public class ListenerRegistration {

    /**
     * Region ID to the ListenerNotifier currently holding that region's queue; changed only under
     * the lock on this object in publish and in ListenerNotifier.run, so publish and run agree on
     * whether a region already has a notifier.
     */
    private Hashtable probeList = null;
    /**
     * Decimal string of a notification type to its single ModuleListener; for example type 330 is
     * stored under "330".
     */
    private Hashtable listenerList = null;
    /**
     * Pending timeout tasks from the timed registerForNotification, keyed like listenerList, so an
     * on-demand delivery or the task itself can remove them.
     */
    private Hashtable errorNotifierList = null;
    /**
     * The schedulers are static and shared by every instance; the constructor creates them only
     * while null, and shutDown resets them to null so a later constructor builds new ones.
     */
    private static Scheduler listenerScheduler = null;
    private static Scheduler onDemandScheduler = null;
    private static Scheduler deregisterScheduler = null;
    /**
     * Built once together with the deregistration scheduler and handed, as the same object each
     * time, to every listener whose timeout expires.
     */
    private static DataObject deregData = null;
    /**
     * Backlog count across all instances: raised once per queued non-zero-priority object in
     * publish and lowered once per batch taken in ListenerNotifier.run, including batches whose
     * processing failed.
     */
    protected static AtomicInteger bufferSize = new AtomicInteger(0);
    private Object shutDownObject = null;

    public ListenerRegistration() {
        probeList = new Hashtable();
        listenerList = new Hashtable();
        errorNotifierList = new Hashtable();
        shutDownObject = new Object();
        if (listenerScheduler == null) {
            // The communication worker count follows the number of regional servers; the on-demand
            // scheduler below uses a fixed count of 3.
            int workers_count = RegionalServerHandler.getInstance().getRegionalServerCount();
            listenerScheduler = Scheduler.createScheduler("Opmee_Communication", workers_count);
            listenerScheduler.start();
        }
        if (onDemandScheduler == null) {
            onDemandScheduler = Scheduler.createScheduler("Opmee_OnDemandScheduler", 3);
            onDemandScheduler.start();
        }
    }

    /**
     * Only one listener per type: a second registration throws IllegalArgumentException, which the
     * catch rewraps as a plain Exception with the same message, so callers see only Exception.
     */
    public void registerForNotification(int notificationType, ModuleListener listener) throws Exception {
        try {
            String notifTypeStr = String.valueOf(notificationType);
            if (this.listenerList.get(notifTypeStr) != null) {
                throw new java.lang.IllegalArgumentException("Already registered for this notification Type");
            } else {
                this.listenerList.put(notifTypeStr, listener);
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Registers first, so a duplicate throws before any timer is armed. The timeout is in seconds:
     * with 30 the ErrorNotifier is due at now plus 30000 ms, and it only acts if no priority 0
     * object of this type is delivered before then.
     */
    public void registerForNotification(int notificationType, ModuleListener listener, long timeout) throws Exception {
        registerForNotification(notificationType, listener);
        deregisterScheduler = getDeregistrationScheduler();
        ErrorNotifier en = new ErrorNotifier(notificationType);
        deregisterScheduler.scheduleTask(en, System.currentTimeMillis() + (timeout * 1000L));
        errorNotifierList.put(String.valueOf(notificationType), en);
    }

    /**
     * Creates the one-worker scheduler and the shared error object on first use only.
     */
    private synchronized Scheduler getDeregistrationScheduler() {
        if (deregisterScheduler == null) {
            deregisterScheduler = Scheduler.createScheduler("DeRegisterScheduler", 1);
             deregisterScheduler.start();
            createDeregistrationElement();
        }
        return deregisterScheduler;
    }

    /**
     * Wraps a single Error property into an XML element, then into a document element, and
     * converts that into the DataObject stored in deregData.
     */
    private void createDeregistrationElement() {
        Properties deregProp = new Properties();
        deregProp.put("Error", "No response from the DMS. The DMS may be down");
        Element deregEle = XmlParseUtil.createNodeFromProperties(deregProp, "Error");
        Element element = XmlParseUtil.createDocElement(deregEle);
        deregData = DataObjectUtil.getDataObject(element);
    }

    public boolean isNotificationTypeExist(int notificationType) {
        String notifTypeStr = String.valueOf(notificationType);
        if (this.listenerList.get(notifTypeStr) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A true result only means the object was handed to a scheduler, not that a listener got it;
     * false comes from a null object, an empty listener table, or an exception while queuing.
     */
    public boolean publish(DataObject dataObject) {
        if (dataObject == null) {
            return false;
        }
        if (listenerList.size() == 0) {
            return false;
        }
        int priority = dataObject.getDataPriority();

        try {
            // priority 0 is handled right away on the on-demand scheduler
            if (priority == 0) {
                OnDemandListenerNotifier th = new OnDemandListenerNotifier(dataObject);
                onDemandScheduler.scheduleTask(th, System.currentTimeMillis() + 10);
            } else {
                // Counted before queuing; the matching decrement happens when run takes the batch.
                bufferSize.incrementAndGet();
                String probeName = dataObject.getRegionID();
                boolean flag = false;
                ListenerNotifier ln = null;
                // Lookup, append and the schedule decision run under the same lock that run uses
                // for its empty check, so an object is never appended to a notifier that has
                // already removed itself.
                synchronized (this) {
                    ln = (ListenerNotifier) probeList.get(probeName);
                    if (ln == null) {
                        ln = new ListenerNotifier(probeName);
                        this.probeList.put(probeName, ln);
                        flag = true;
                    }
                    ln.setDataObject(dataObject);
                    // An existing entry whose status is still false has been scheduled but not
                    // started, because run clears the status only while removing itself under this
                    // lock; it is scheduled again, and the extra run waits on run's own lock and
                    // then finds the list empty. Example: objects A and B for region R1 arrive
                    // before the first run starts, so R1 is scheduled twice and one pass delivers
                    // both.
                    if (!flag && !ln.getSchedulerStatus()) {
                        flag = true;
                        probeList.put(probeName, ln);
                    }
                }
                if (flag) {
                    // Scheduled for immediate execution; a notifier that is already running picks
                    // up the appended object in its loop instead.
                    listenerScheduler.scheduleTask(ln, System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error in publishing element to the listeners", e);
            return false;
        }
        return true;
    }

    /**
     * Removes only the listener; a pending ErrorNotifier for this type stays armed and, when it
     * fires, logs lost data instead of delivering.
     */
    public void deRegister(int notificationType) {
        String notifTypeStr = String.valueOf(notificationType);
        this.listenerList.remove(notifTypeStr);
    }

    /**
     * Blocks until every region queue is empty, polling every 100 ms; notifiers not yet started
     * are run on the calling thread, while running ones finish and remove themselves. Only then is
     * shutDown called on each listener, with a failure in one printed and the rest still called.
     */
    public void shutDown() {
        try {
            while (!probeList.isEmpty()) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                Enumeration e = probeList.elements();
                if (e != null) {
                    while (e.hasMoreElements()) {
                        ListenerNotifier ln = (ListenerNotifier) e.nextElement();
                        if (!ln.getSchedulerStatus()) {
                            ln.run();
                        }
                    }
                }
            }
            Enumeration en = listenerList.elements();
            while (en.hasMoreElements()) {
                try {
                    ((ModuleListener) en.nextElement()).shutDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulled even if draining fails, so the next constructor creates fresh schedulers.
            onDemandScheduler = null;
            listenerScheduler = null;
        }
    }
    
    /**
     * Checked for each item in ListenerNotifier.run; this class accepts every region, and a
     * subclass returning false makes items be dropped, audited and reported to the client.
     */
    protected boolean isValidProbe(String probeName) {
        return true;
    }

    /**
     * Per-region queue of batches; each queued DataObject carries a Vector of DataObjects in
     * getObjectData, and each of those is routed by its own notification type.
     */
    private class ListenerNotifier implements Runnable {

        private Vector dataList = null;
        private String probeName = null;
        /**
         * True from the start of run until run removes this notifier from probeList; publish reads
         * it to decide whether to schedule again.
         */
        private boolean schedulerStatus = false;

        public ListenerNotifier(String probeName) {
            dataList = new Vector();
            this.probeName = probeName;
        }

        public void setDataObject(DataObject dataObject) {
            dataList.add(dataObject);
        }

        public boolean getSchedulerStatus() {
            return schedulerStatus;
        }

        /**
         * Synchronized on the notifier so duplicate scheduled runs execute one after another
         * rather than draining the same list in parallel.
         */
        @Override
        public synchronized void run() {
            this.schedulerStatus = true;
            while (true) {
                // The empty check and removal share the publish lock, so data added for this
                // region is either drained here or goes to a new notifier.
                synchronized (ListenerRegistration.this) {
                    if (dataList.isEmpty()) {
                        // The two-argument remove deletes the entry only if it still maps to this
                        // notifier, so a late duplicate run leaves a newer notifier for the same
                        // region in place.
                        probeList.remove(this.probeName, this);
                        schedulerStatus = false;
                        break;
                    }
                }
                try {
                    DataObject dataObject = (DataObject) dataList.remove(0);
                    Vector dataObjectVec =(Vector)dataObject.getObjectData(); 
                    // Counts down from the batch size while always taking index 0, so a batch of 3
                    // is removed item by item until empty; an exception on one item skips the rest
                    // of that batch, since the catch sits outside the loop.
                    for(int i= dataObjectVec.size();i>0;i--) {
                        DataObject dataObj= (DataObject) dataObjectVec.remove(0);
                        int notificationType = dataObj.getNotificationType();
                        String notType = String.valueOf(notificationType);
                        ModuleListener listener = (ModuleListener) listenerList.get(notType);
                        long time =0;
                        if (listener != null && isValidProbe(this.probeName)) {
                            // Only the listener's setRequest time is measured; dropped items are
                            // audited with a time of 0.
                            long startTime = System.currentTimeMillis();
                            listener.setRequest(dataObj);
                            time = System.currentTimeMillis() - startTime;
                        } else {
                            sendErrorToClient();
                            DistributedLogManager.DISTERR.fail("Data lost for Region "+probeName+" since DMSname is invalid or no listener registered for module id. " + notType, null);
                        }
                        DataCollectionAudit.getInstance().increamentModuleDataCount(probeName, notType, time);
                    }
                } catch (Exception e) {
                    DistributedLogManager.DISTERR.fail("Error occurs in processing the data in Listener Registration", e);
                }
                // Outside the try so the backlog count falls by one per batch even when processing
                // failed.
                bufferSize.decrementAndGet();
            }
        }
        
        /**
         * Sends on a new thread per dropped item so the draining loop does not wait; exceptions
         * thrown inside that thread are not caught by this try, which covers only creating and
         * starting it.
         */
        public void sendErrorToClient() {
            
            try {
                 Runnable r = () -> {
                        
                        String name = OpmeeHandler.getInstance().getProbeDisplayName(probeName);
                        // With server role 2 the source is shown as OpManager Central instead of
                        // the region's display name; the name fills the message's first
                        // placeholder.
                        if (NmsUtil.getServerRole() == 2) {
                            name = "OpManager Central";
                        }
                        DistributedNocUtil.getInstance().sendErrMsgtoClient(MessageFormat.format(NmsUtil.GetString("webclient.enterprise.data.lost"),name));
                    };
                Thread sendMessage = new Thread(r);
                sendMessage.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivers one priority 0 object directly, without the batch Vector or per-region ordering.
     */
    private class OnDemandListenerNotifier implements Runnable {

        private DataObject dataObject = null;

        public OnDemandListenerNotifier(DataObject dataObj) {
            dataObject = dataObj;
        }

        @Override
        public void run() {
            try {
                int notificationType = dataObject.getNotificationType();
                String notType = String.valueOf(notificationType);
                ModuleListener listener = (ModuleListener) listenerList.get(notType);

                if (listener != null) {
                    listener.setRequest(dataObject);
                    // A delivery counts as the awaited response, so any pending timeout for the
                    // type is cancelled; an entry exists only after getDeregistrationScheduler has
                    // run, so deregisterScheduler is set whenever it is used here.
                    ErrorNotifier en = (ErrorNotifier) errorNotifierList.remove(notType);
                    if (en != null) {
                        deregisterScheduler.removeTask(en);
                    }
                } else {
                    DistributedLogManager.DISTERR.fail("Data lost since the DMS is invalid or no listener registered.", null);
                }
            } catch (Exception e) {
                DistributedLogManager.DISTERR.fail("Error occurs in processing the data in Listener Registration", e);
            }
        }
    }

    /**
     * Timeout task for a timed registration, holding the notification type it was armed for.
     */
    private class ErrorNotifier implements Runnable {

        private int notification;

        public ErrorNotifier(int notificationType) {
            notification = notificationType;
        }

        @Override
        public void run() {
            ModuleListener listener = (ModuleListener) listenerList.get(String.valueOf(notification));
            if (listener != null) {
                listener.setRequest(deregData);
                // Dropping its own entry stops a later on-demand delivery from trying to cancel a
                // task that already ran.
                errorNotifierList.remove(String.valueOf(notification));
            } else {
                DistributedLogManager.DISTERR.fail("Data lost since no listener registered.", null);
            }

        }
    }
}
