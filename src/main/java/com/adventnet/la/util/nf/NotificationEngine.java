package com.adventnet.la.util.nf;

import com.adventnet.la.util.Buffer;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Implements the Notification Engine which takes the notifications as Row objects, converts the 
 *  Row Object to a Notification Object and publishes the notification to the subscribers.
 */
public class NotificationEngine extends Thread implements NotificationDispatcher {
	private static final Logger LOGGER = Logger.getLogger(NotificationEngine.class.getName());
    private Subscriptions subscriptions = new Subscriptions();
    private ORSubscriptions orsubs = new ORSubscriptions();
    private ContactsTable contacts = new ContactsTable();
    private Hashtable auditHandlers = null;

    /**
     * Monitor for the engine thread's timed wait; nothing shown calls notify on it, so an idle
     * engine rechecks the queue and the shutdown flag every 20 seconds.
     */
    private static Integer waitObject = new Integer(1);
    Buffer inQ = new AsyncBuffer("nf", 1000);

    boolean shutDown = false;

    /**
     * Filter id to number of notifications delivered since the last updateHitsCount; guarded by
     * synchronizing on the map itself.
     */
    private Map hitsMap = new HashMap();
    private static NotificationEngine me = null;

    int i = 0;

    /**
     * Singleton Implementation which returns the reference to the Notification Engine object.
     * If the Notification Engine is not initialised, an object is created and then returned.
     * @return  a Reference to the Notification Engine object.
     */
    public static synchronized NotificationEngine getInstance() {
        if (me == null) {
            me = new NotificationEngine();
        }
        return me;
    }

    private NotificationEngine() {
        super("NOTIFICATION ENGINE");
        auditHandlers = new Hashtable();
        // The engine thread starts from the constructor, so run may begin before construction
        // returns.
        start();
    }

    /**
     * Takes the notifications as Row Object and converts to a Notification Object and 
     * adds the created Notification Object to the queue.
     * @param  data : Row Object containing the required notification.
     * @param  type : Type of Notification.
     */
    public void publish(Row data, int type) throws NotifierException {
        if(!doesAlertProfileExists()){
            LOGGER.log(Level.FINE," No Alert Profile Exists, so need not process the row ");
            return;
        }
        i++;
        Notification nf = null;
        nf = new Notification(data, type);

		inQ.add(nf);
        nf = null;
    }

    /**
     * A reading given as values by name (an interface's bandwidth figures, the resource under
     * RESOURCE) queued as a notification of that type: numbers as numbers, the rest as text.
     */
    public void publish(Map data, int type) throws NotifierException {
        if(!doesAlertProfileExists()){
            return;
        }
        Notification nf = new Notification(type);
        for (Iterator itr = data.entrySet().iterator(); itr.hasNext(); ) {
            Map.Entry entry = (Map.Entry) itr.next();
            Object value = entry.getValue();
            if (value instanceof Number) {
                nf.putAttribute((String) entry.getKey(), ((Number) value).longValue());
            } else if (value != null) {
                nf.putAttribute((String) entry.getKey(), value.toString());
            }
        }
        nf.resource = (String) data.get("RESOURCE");
        inQ.add(nf);
    }

    /**
     * Waits for the Notification to be added to the queue by a thread.
     * When a notification is added in the queue, it publishes the notification
     * to the subscribers.
     */
    public void run() {
		LOGGER.log(Level.FINER,"  NOTIFICATION ENGINE THREAD STARTED SUCCESSFULLY ====");
          
        for (;;) { //No break
            // Checked only between drain passes; a shutdown during a long drain takes effect after
            // the queue is empty.
            if (shutDown) return;

			try {
				while (!inQ.isEmpty()) {
				   Notification nf = (Notification) inQ.get();
				   try {
                       try {
							publish(nf);
							nf = null;
						} catch (Exception ee) {
							ee.printStackTrace();
                            nf = null;
						}
	                } finally {
						nf = null;
					}
	            }
	        
				synchronized (waitObject) { 
				     try {
						// Shutdown interrupts this wait; the exception is swallowed and the loop
						// returns at the next flag check.
						waitObject.wait(20000); 
					 } catch (Exception ee) {}
				} 
	        } catch(Exception ee){
				ee.printStackTrace();
			}
		}
	}

    /**
     * Publishes the Notification Object to the subscribers.
     * The Notification is checked against the list of subscriptions and is published 
     * only to the matching subscribers and that are enabled.
     * @param   nf : Notification Object containing the row.
     */
    public void publish(Notification nf) throws NotifierException {
        nf.init();
		List criterias = new LinkedList();
		Subscribers ands = subscriptions.matchingSubscribers(nf, criterias);
        Subscribers ors = orsubs.matchingSubscribers(nf, criterias);
		ands.addAll(ors);

		IdentityHashMap subToCriteria = new IdentityHashMap();
		IdentityHashMap subToFilter = new IdentityHashMap();
		// Must run before delivery: it drops subscribers whose match-all filter fails or whose
		// threshold is not reached.
		applyCriteriaOperation(ands, criterias, nf, subToCriteria, subToFilter);

        SubscriberIterator i = ands.iterator();
        Notifiable noti = null;

        while (i.hasNext()) {
        	Subscriber s = i.next();
			try {
				noti = (Notifiable)s.getKey();
				NotificationFilter filter = (NotificationFilter) subToFilter.get(s);
				// Every subscriber left after applyCriteriaOperation has an entry in subToFilter and
				// subToCriteria.
				if(!filter.isEnabled()) {
					continue;
				}
				List filterCriteriaList = (List) subToCriteria.get(s);
				s.notify(nf, filterCriteriaList);
				populateHitsCount(s);
				// A null error marks a successful delivery in the audit.
				logAudit(noti, nf, null);
	        } catch (Exception ee) {
	        	ee.printStackTrace();
				logAudit(noti, nf, ee.getMessage());
	        }
		}
	}

	private void applyCriteriaOperation(Subscribers subs, List criterias, Notification nf, IdentityHashMap subToCriteria, IdentityHashMap subToFilter) {
		SubscriberIterator iter = subs.iterator();
		NFConfHandler handler = NFConfHandler.getInstance();
		while(iter.hasNext()) {
			Subscriber sr = iter.next();
			Notifiable noti = (Notifiable) sr.getKey();
			Object filterId = handler.getFilterId(noti);
	        NotificationFilter filter = handler.getNotificationFilter(filterId);
			List filterCriteriaList = new ArrayList();
			if(filter.matchAllCriteria()) {
				List criteriaIdList = filter.getCriteriaList();
				boolean sendNotification = true;
				// The non-short-circuit & still stops the loop once one criterion is missing,
				// because sendNotification is evaluated on every pass.
				for(int i = 0; i < criteriaIdList.size() & sendNotification; i++) {
					Object criteriaId = criteriaIdList.get(i);
					boolean criteriaMatched = false;
					for(int j = 0; j < criterias.size() ; j++) {
						if(criteriaMatched) {
							break;
						}
						NFCriteria crit = (NFCriteria) criterias.get(j);
						if(crit.getCriteriaId().equals(criteriaId)) {
							criteriaMatched = true;
							filterCriteriaList.add(crit);
						}
					}
					if(!criteriaMatched) {
						sendNotification = false;
					}
				}
				if ( sendNotification ) {
		            // The threshold is consulted only after all criteria matched, so unmatched
		            // notifications never count toward it.
		            boolean thresholdResult = ThresholdManager.getInstance().checkWithThreshold(filter, nf);
	                if(thresholdResult) {
						subToCriteria.put(sr, filterCriteriaList);
						subToFilter.put(sr, filter);
	                } else {
						iter.remove();
	                }
				} else {
					iter.remove();
				}
			} else {
				// The filter's criteria among the matched ones go with it, as for match-all filters.
				for(int j = 0; j < criterias.size(); j++) {
					NFCriteria crit = (NFCriteria) criterias.get(j);
					if(filter.getCriteriaList().contains(crit.getCriteriaId())) {
						filterCriteriaList.add(crit);
					}
				}
				subToCriteria.put(sr, filterCriteriaList);
				subToFilter.put(sr, filter);
			}
		}
	}

	/**
	 * Hands the collected hit counts per filter to the NFManager and resets them.
	 */
	public void updateHitsCount(){
		synchronized(hitsMap) {
			if (hitsMap.size() == 0) return;
			NFManager.getInstance().updateHitsCount(hitsMap);
			hitsMap.clear();
		}
    }

    private void populateHitsCount(Subscriber s) {
        synchronized(hitsMap) {
     
            // Assumes filter ids are Long; a different id type throws ClassCastException.
            Long filterId = (Long) NFConfHandler.getInstance().getFilterId((Notifiable)s.getKey());
            Long value = (Long) hitsMap.get(filterId);
            if ( value == null ) {
                value = new Long(1);
            } else {
                value = new Long(value.longValue() + 1);
            }
            hitsMap.put(filterId, value);
        }
    }

    /**
     * Passes the notification result to the audit handler registered for its type, if any.
     * @param noti Notifiable Object
     * @param nf Notification Object
     */
   	private void logAudit(Notifiable noti, Notification nf, String error) {
   	    AuditHandler handler =  (AuditHandler)auditHandlers.get(String.valueOf(nf.getType()));
   	    if(handler != null) {
   	    	handler.logAudit(noti, nf, error);
   	    }
   	}

	/**
	 *  Register the AuditHandler for a particular type of row
	 *  Note: The row type should be the same row type used in publish
	 * @param type row type 
	 * @param handler implmented by the client
	 */
   	public void registerAuditHandler(int type, AuditHandler handler) {
   		// A null handler is ignored rather than clearing an existing registration.
   		if (handler != null) {
   			auditHandlers.put(String.valueOf(type),handler);
   		}
  	}

	/**
	 * De-registers the type of row & handler registered for that row
	 * @param type
	 */
   	public void deRegisterAuditHandler(int type) {
   		auditHandlers.remove(String.valueOf(type));
  	} 	

    public synchronized void clearSubscriptions() throws NotifierException {
        subscriptions.clear();
        orsubs = new ORSubscriptions();
        contacts.clear();
    }

    public void suspend(Notifiable n) throws NotifierException {
        if (n == null) return;
        synchronized (this) {
            Subscriber s = contacts.get(n);
            if (s != null) s.suspend();
        }
    }

    public void resume(Notifiable n) throws NotifierException {
        if (n == null) return;
        synchronized (this) {
            Subscriber s = contacts.get(n);
            if (s != null) s.resume();
        }
    }

    /**
     * The criterion's matchAll flag decides which index stores it, and unsubscribe must see the
     * same flag to remove it.
     */
    public void subscribe(NFCriteria f, Notifiable n) throws NotifierException {
        if (f == null) {
            System.err.println("subscribe: null nFCriteria in subscription");
            return;
        }
        synchronized (this) {
            Subscriber s = mapSubscriber(n);
            if (s == null) {
                System.err.println("subscribe: unknown local subscriber");
                return;
            }
            if(f.matchAll()) {
				subscriptions.insertSubscription(f, s);
            }
            else {
				orsubs.insertSubscription(f, s);
            }
        }
    }

    /**
     * Creates and stores a Subscriber on first use, so one Notifiable always maps to one
     * Subscriber.
     */
    private synchronized Subscriber mapSubscriber(Notifiable n) {
        Subscriber s = contacts.get(n);
        if (s == null) {
            s = new Subscriber(n);
            contacts.put(s);
        }
        return s;
    }

     public synchronized void unsubscribe(NFCriteria f, Notifiable n) {
        Subscriber s = contacts.get(n);
        if (s == null) return;
        unsubscribe(f, s);
    }

    /**
     * Match-all criteria are removed per Subscription; other criteria are removed from the OR
     * index by criterion alone, whatever the subscriber.
     */
    private synchronized void unsubscribe(NFCriteria f, Subscriber s) {
		if(f == null || f.matchAll()) {
			Set to_remove = subscriptions.to_remove(f, s);
			LOGGER.log(Level.FINER," to_remove.isEmpty()  :: {0}",new Boolean(to_remove.isEmpty()));
			if (to_remove.isEmpty()) return;
			Iterator i = to_remove.iterator();
			while (i.hasNext()) {
				Subscription sub = (Subscription) i.next();
				subscriptions.remove(sub);
			}
		}
		else {
			orsubs.removeSubscription(f);
		}
    }
    
    public synchronized void removeContacts(Notifiable n){
        Subscriber s = contacts.get(n);
        contacts.remove(s);
    }

    public synchronized void unsubscribe(Notifiable n) throws NotifierException {
        // Passes a null criterion, which takes the target out of every match-all subscription.
        unsubscribe(null, n);
    }

    public void shutdown() {
        shutDown = true;
        interrupt();
    }
    
     private boolean doesAlertProfileExists(){
         return NFConfHandler.getInstance().doesAlertProfileExists();
     }

	/** The filters read again and handed to the handler that matches notifications against them. */
	public void refreshFilters()
	{
		NFManager.getInstance().refreshConfiguration();
		NFConfHandler.getInstance().populateConfiguration(NFManager.getInstance().getNFConfiguration());
	}
}
