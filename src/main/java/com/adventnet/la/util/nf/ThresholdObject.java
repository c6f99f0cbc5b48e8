/*
 * Counts notifications that match one filter and returns true once the threshold count is reached
 * within the filter's period. A filter that matches multiple resources uses one counter and one
 * timestamp set. Any other filter keeps a count and a timestamp set for each resource.
 * checkForTime drops timestamps older than the period and lowers the count to match, so the
 * threshold is hit again only when enough recent notifications arrive.
 */
package com.adventnet.la.util.nf;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThresholdObject{
    private static final Logger LOGGER = Logger.getLogger((ThresholdObject.thresholdObjectClass==null?(thresholdObjectClass=classForName("com.adventnet.la.util.nf.ThresholdObject")):ThresholdObject.thresholdObjectClass).getName());
	/**
	 * currentCount and timeSet are used only when the filter matches multiple resources.
	 */
	private int			currentCount	 =0;
	private SortedSet	timeSet			=new TreeSet();
	/**
	 * Maps a resource to its Integer count; resourceTimeMap maps it to a sorted set of Long
	 * millisecond timestamps.
	 */
	private HashMap	   resourceThresholdMap=new HashMap();
	private HashMap	   resourceTimeMap 	=new HashMap();
    static Class thresholdObjectClass;
    
	public ThresholdObject(NotificationFilter filter,Notification noti){
		String resource=noti.getResource();
		// Timestamps that fall in the same millisecond collapse into one entry of the sorted set.
		timeSet.add(new Long(System.currentTimeMillis()));
		LOGGER.log(Level.FINER," GETTING MULTIPLE RESOURCE =={0} name =={1} hashcode {2}",new Object[]{new Boolean(filter.matchMultipleResource()),filter.getFilterName(),new Long(hashCode())});
		if (!(filter.matchMultipleResource())) {	//only resource based counting is needed...so just putting the resource value in hashMap 
			resourceThresholdMap.put(resource,new Integer(0));
			SortedSet resourceTimeSet = new TreeSet();
			resourceTimeSet.add(new Long(System.currentTimeMillis()));
			resourceTimeMap.put(resource,resourceTimeSet);
		}
		
	}

	public boolean checkForThreshold(NotificationFilter filter,Notification noti ){
		int threshold=filter.getThreshold();
		
		// With a threshold of 0 or 1, every notification passes and nothing is counted.
		if(threshold<=1)  {

			LOGGER.log(Level.FINER," Threshold is 1. So Threshold Manager will always return +ve ==");
			return true;
		}
		/**
		 * When the filter matches multiple resources a single count is kept
		 * for all of them; otherwise the count is kept per resource.
		 */
		
		if(filter.matchMultipleResource()){
			currentCount++;
			LOGGER.log(Level.FINER," MATCH ALL RESOURCES ==== THRESHOLD =={0} CURRENT COUNT =={1}",new Object[]{new Integer(threshold),new Integer(currentCount)});
			// Example with threshold 3: the first two calls record a timestamp and return false.
			// The third call goes to checkForTime and returns true if every stored time is within
			// the period. If one time is stale, the count drops to 2, so the next notification
			// reaches 3 again.
			if( threshold == currentCount){
				currentCount=checkForTime(timeSet,currentCount,filter);
				if (currentCount == 0){
					return true;
				}
				else {
					LOGGER.log(Level.FINER," Updated Current Count is =={0}",new Integer(currentCount));
					return false;
				}
			}
			else{
				timeSet.add(new Long(System.currentTimeMillis()));
				return false;
			}
		}
		else {
			int resourceCurrent =0;
			String resource=noti.getResource();
			Integer resourceCurrentInteger=(Integer)resourceThresholdMap.get(resource);
			SortedSet resourceTimeSet = (SortedSet)resourceTimeMap.get(resource);
			// A resource seen for the first time, or after its entries were reset, starts at count
			// 0 with the current time.
			if (resourceCurrentInteger ==null) {
				resourceCurrentInteger=new Integer(0);
				resourceThresholdMap.put(resource,resourceCurrentInteger);
				resourceTimeSet = new TreeSet();
				resourceTimeSet.add(new Long(System.currentTimeMillis()));
				resourceTimeMap.put(resource,resourceTimeSet);
			}
			resourceCurrent=resourceCurrentInteger.intValue();
			++resourceCurrent;
			LOGGER.log(Level.FINER," RESOURE CURRENT ====THRESHOLD =={0} RESOURE CURRENT =={1} RETURNING TRUE  RESOURCE CURRENT MAP =={2}",new Object[]{new Integer(threshold),new Integer(resourceCurrent),resourceThresholdMap});
			if( threshold == resourceCurrent){
				resourceCurrent=checkForTime(resourceTimeSet,resourceCurrent,filter);
				if (resourceCurrent == 0){
					// Removing both entries makes the next notification for this resource start
					// again through the branch above.
					resourceThresholdMap.remove(resource);
					resourceTimeMap.remove(resource);
					return true;
				}
				else{
					LOGGER.log(Level.FINER," Updated Current Count is =={0}",new Integer(resourceCurrent));
					resourceThresholdMap.put(resource,new Integer(resourceCurrent));
					return false;		
				}	
			}
			else if (threshold > resourceCurrent){
				resourceCurrentInteger=new Integer(resourceCurrent);
				resourceThresholdMap.put(resource,resourceCurrentInteger);
				resourceTimeSet.add(new Long(System.currentTimeMillis()));
				return false;
			}
			return false;	
		}
	}

/**
 *  Returns zero when all recorded times lie within the filter's period
 *  (the set is then reset to the current time); otherwise drops the times
 *  older than the period and returns the count reduced by their number.
 *  
 *   This function will be very costly if the number of entries in treeSet is large
 */

private int checkForTime(SortedSet treeSet,int currentCount,NotificationFilter filter ){
	// Example with period 60000 and current time 100000: the good start time is 40000. With times
	// {30000, 50000, 70000}, the first one is older, so headSet(40001) removes {30000}, 100000 is
	// added and the count drops by 1. Clearing the headSet view also clears those entries from
	// treeSet.
	long timeDiff=filter.getPeriod();
	long startTime=((Long)treeSet.first()).longValue(); 
	long currentTime=System.currentTimeMillis(); 
	long goodStartTime=currentTime-timeDiff;
	if (goodStartTime>startTime) {
	   	SortedSet tempSet=treeSet.headSet(new Long(goodStartTime+1));
		int tempSetSize=tempSet.size();
		tempSet.clear();
		printMe(treeSet);
		treeSet.add(new Long(currentTime));
		return (currentCount-tempSetSize);
	}
	else{
		treeSet.clear();
		treeSet.add(new Long(currentTime));
		return 0;
	}
}

/**
 * Logs each stored timestamp as a Date at FINER level.
 */
public void printMe(SortedSet set){
		for(Iterator iter=set.iterator();iter.hasNext();){
			Long value=(Long)iter.next();
			LOGGER.log(Level.FINER,"{0}",new Date(value.longValue()));
		}
}    

    /**
     * The same lookup as in the other classes: it resolves the class once for the logger name and
     * rethrows a lookup failure as an unchecked error.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
