/*
 * Decides whether a notification matching a filter should pass that filter's threshold. A
 * threshold of zero passes at once. Otherwise a ThresholdObject per filter id is created on first
 * use, kept in a static map, and makes the decision.
 */
package com.adventnet.la.util.nf;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThresholdManager {
    private static final Logger LOGGER = Logger.getLogger((ThresholdManager.thresholdManagerClass==null?(thresholdManagerClass=classForName("com.adventnet.la.util.nf.ThresholdManager")):ThresholdManager.thresholdManagerClass).getName());
	private static ThresholdManager manager=null;
	private static Hashtable thresholdMap=new Hashtable();
	private static Hashtable currentStatusMap=new Hashtable();
    static Class thresholdManagerClass;
    
	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static ThresholdManager getInstance(){
		if(manager == null)
			manager= new ThresholdManager();
		return manager;
	}
	
	public void setThreshold(Hashtable th){
		thresholdMap=th;
	}
	
	/**
	 * Drops the counting state for the id, so the next check starts again with a new
	 * ThresholdObject.
	 */
	public void removeThreshhold(Object id){
		currentStatusMap.remove(id);
	}
	public boolean checkWithThreshold(NotificationFilter filter,Notification noti){
		Object id= filter.getFilterId();
		String filterName=filter.getFilterName();
		int threshold=filter.getThreshold();
		if(threshold==0){
			LOGGER.log(Level.FINER," THRESHOLD Manager  :: {0}   ::  {1}   :: ",new Object[]{filterName,new Integer(threshold)});
  	                return true;
		}
		// The first notification both creates the object and is counted by it.
		ThresholdObject obj= (ThresholdObject)currentStatusMap.get(id);
		if( obj == null){
			obj = new ThresholdObject(filter,noti);
			currentStatusMap.put(id,obj) ;
		}
		return obj.checkForThreshold(filter,noti);
	}

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
