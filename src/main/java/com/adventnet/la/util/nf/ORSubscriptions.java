/*
 * Indexes match-any criteria by column constraint, so a notification is evaluated once per
 * distinct constraint rather than once per criterion. insertSubscription files each constraint of
 * a criterion under an existing root node it is covered by, or under a new node.
 * matchingSubscribers walks the root nodes with Evaluator.apply, adds each matched criterion once
 * to the caller's list and adds its subscriber to the result. NotificationEngine discards the
 * whole object on clearSubscriptions instead of emptying it.
 */
package com.adventnet.la.util.nf;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

class ORSubscriptions {
	private static final Logger LOGGER = Logger.getLogger(ORSubscriptions.class.getName());
    private Set rootSet = null;
    private Map subscriberMap = null;

    public ORSubscriptions(){
	rootSet = new HashSet();
	subscriberMap = new HashMap();
    }

    /**
     * A criterion ends up in one node per constraint it carries, possibly the same node more than
     * once. The subscriber map holds one subscriber per criterion id, so inserting the same id
     * again replaces the earlier subscriber.
     */
    public void insertSubscription(NFCriteria criteria, Subscriber s){
	Iterator i = criteria.constraints.entrySet().iterator();
	while(i.hasNext()){
	    Map.Entry entry = (Map.Entry)i.next();
	    String columnName = (String)entry.getKey();
	    Iterator li = ((Set)entry.getValue()).iterator();
	    while(li.hasNext()){
		AttributeConstraint cons = (AttributeConstraint)li.next();
		boolean identified = false;
		Iterator rootIter = rootSet.iterator(); 
		while(rootIter.hasNext() && !identified){
		    ORSubscription subs = (ORSubscription)rootIter.next();
		    AttributeConstraint toBeCompared =  subs.getConstraint(); 
		    // Only the first node found with the same column whose constraint Evaluator.covers the
		    // new one is reused; otherwise a new node is created with this constraint.
		    if(subs.getAttributeName().equals(columnName) && Evaluator.covers(toBeCompared,cons)){
			subs.addCriteria(criteria);
			identified = true;
		    }
		}
		if(!identified){
		    ORSubscription subs = new ORSubscription(columnName,cons);
		    subs.addCriteria(criteria);
		    rootSet.add(subs);
		}
	    }
	}
	subscriberMap.put(criteria.getCriteriaId(),s);
    }
    /**
     * Locates nodes by the same column and covers test used for insertion and takes the criterion
     * out of the first node found. A node left without criteria is removed through the iterator,
     * so the set is not modified while it is being walked.
     */
    public void removeSubscription(NFCriteria criteria){
	subscriberMap.remove(criteria.getCriteriaId());
	Iterator i = criteria.constraints.entrySet().iterator();
	while(i.hasNext()){
	    Map.Entry entry = (Map.Entry)i.next();
	    String columnName = (String)entry.getKey();
	    Iterator li = ((Set)entry.getValue()).iterator();
	    while(li.hasNext()){
		AttributeConstraint cons = (AttributeConstraint)li.next();
		boolean identified = false;
		Iterator rootIter = rootSet.iterator(); 
		while(rootIter.hasNext() && !identified){
		    ORSubscription subs = (ORSubscription)rootIter.next();
		    if(subs.getAttributeName().equals(columnName)){
			AttributeConstraint toBeCompared =  subs.getConstraint(); 
			if(Evaluator.covers(toBeCompared,cons)){//Only the attribute Name equals criteria is removed
			    subs.remove(criteria);
			    if(subs.getCriteriaListSize() == 0){
				rootIter.remove();
			    }
			    identified = true;
			}
		    }
		}
	    }
	}
    }

    public Subscribers matchingSubscribers(Notification e, List criterias){
	Iterator rootIter = rootSet.iterator(); 
	Subscribers result = new Subscribers();
	// Tracks criterion ids already taken. For example, a criterion with constraints on two columns
	// that both match is added once to criterias and its subscriber once to the result.
	Set visited = new HashSet();
	while(rootIter.hasNext()){
	    ORSubscription subs = (ORSubscription)rootIter.next();
	    if(Evaluator.apply(subs,e)){
		Collection criteriaList = subs.getCriteriaList();
		Iterator cIter = criteriaList.iterator();
		while(cIter.hasNext()){
		    NFCriteria criteria = (NFCriteria)cIter.next();
		    Object criteriaId = criteria.getCriteriaId();
		    if(visited.add(criteriaId)){
			criterias.add(criteria);
			result.add((Subscriber)subscriberMap.get(criteriaId));
		    }
		}
	    }
	}
	return result;
    }

    public void printMe(){
	Iterator iter = rootSet.iterator();
	LOGGER.log(Level.FINER," ORSUBSCRIPTIONS : LIST OF ORSUBSCRIPTION :");
	while(iter.hasNext()){
	    ORSubscription subs = (ORSubscription)iter.next();
	    subs.printMe();
	}
	LOGGER.log(Level.FINER," SUBSCRIBER LIST ::: {0}",subscriberMap);
    }
}
