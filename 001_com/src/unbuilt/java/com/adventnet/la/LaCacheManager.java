/*
 * Lazily created singleton that caches lookups: a DBHashMap over the Resources table, queried by
 * resource name and searched by its Long values; an in-memory ip-to-name map that callers fill;
 * and a priorities map read from the Priorities table. The constructor runs init, which builds and
 * populates the resource map and then loads priorities through getPersistence. getPersistence
 * finds the remote Persistence service by JNDI and keeps it in a static field. The resource and ip
 * lookups are synchronized on the instance, while getPriority, reloadPriorities and clearAll are
 * not.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.store.DBHashMap;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.ejb.PersistenceRemote;
import com.adventnet.persistence.ejb.PersistenceRemoteHome;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class LaCacheManager
{
    private static final Logger LOGGER = Logger.getLogger(LaCacheManager.class.getName());
    private static LaCacheManager cm=null;
    public static final String FW_TABLE_NAME = "Firewalls";
    private static PersistenceRemote persistence = null;
    private int max_count = 50;
    private boolean debug = false;
    private boolean shutdown = false;

    private HashMap ipToResource = new HashMap();
    private HashMap prioritiesMap = new HashMap();

    private DBHashMap firewalls_map = null;

    private LaCacheManager()
    {
        // The DEBUG property is read only after init, so debug stays false during construction.
        init();
        if( System.getProperty("DEBUG")!=null)
            debug = true;
    }

    /**
     * The lock is on the class, so concurrent first calls still construct only one instance.
     */
    public static synchronized LaCacheManager getInstance()
    {
        if(cm==null) cm = new LaCacheManager();
        return cm;
    }

    /**
     * Returns whatever getFirewallId returns for the name, logging before and after when debug is
     * on.
     */
    public synchronized Object getResourceID(String ip)
    {
        if(debug) LOGGER.log(Level.FINER, "MyVal<->{0}", ip);
        Object id = null;
        id = getFirewallId(ip);
        if(debug) LOGGER.log(Level.FINER, "MyVal<->{0}<->{1}", new Object[]{ip, id});
        return id;
    }

    /**
     * Reverse lookup from id to name. On a miss the map is repopulated once and checked again, and
     * null is returned if the id is still absent. Otherwise the first key whose value compares
     * equal is returned. For example, with {"fw1"->5L}, an id of 5 gives "fw1", and an id of 7
     * gives null after the reload.
     */
    public synchronized Object getResourceName(Long resId)
    {
		boolean contains = false;
		Object toReturn = null;
		contains = firewalls_map.containsValue(resId);
		if(!contains)
		{
			firewalls_map.populate();
		}
		contains = false;
		contains = firewalls_map.containsValue(resId);
		if(!contains)
		{
			return null;
		}
		// Keys are copied to an array, and each value is fetched with get(key) and cast to Long.
		Object [] keys = firewalls_map.keySet().toArray();
		int keyLength = keys.length;
		for(int i=0; i<keyLength; i++)
		{
			String key = (String)keys[i];
			Long value = (Long)firewalls_map.get(key);
			if(resId.compareTo(value)==0)
			{
				toReturn = (Object)key;
				break;
			}
		}

        return toReturn;
    }

	/**
	 * Null ips and names are dropped, so every stored value is non-null and the equals call in
	 * getResourceIp cannot fail.
	 */
	public synchronized void updateIpToResource(String ip, String resource)
	{
	  if(ip!=null && resource!=null)
	   ipToResource.put(ip, resource);
	}

	/**
	 * Scans the entries for the first value equal to name and returns its ip, or returns name
	 * itself if none matches. When several ips share a name, which one is returned depends on
	 * HashMap order.
	 */
	public synchronized String getResourceIp(String name)
	{
	  java.util.Iterator iter = ipToResource.entrySet().iterator();
	  Map.Entry entry;
	  while(iter.hasNext())
	  {
		entry = (Map.Entry) iter.next();
		if(entry.getValue().equals(name))
		{
		  return (String)entry.getKey();
		}
	  }
	  return name;
	}

  /**
   * Returns the stored name for the ip, or the ip itself when none is stored.
   */
  public synchronized String getResourceName(String ip)
  {
	Object result=ipToResource.get(ip);
	if(result==null)
	  return ip;
	return result.toString();
  }

    private void debug(String print)
    {
        if(debug)
            LOGGER.log(Level.FINER, print);
    }

    /**
     * Returns the cached service if present. If the lookup or create fails, it prints the trace
     * and returns null, leaving the field null so the next call tries again.
     */
    public static PersistenceRemote getPersistence()
	{
		if ( persistence != null )
			return persistence;
		try
		{
			InitialContext ic = new InitialContext();
			Object obj = ic.lookup("Persistence");
			PersistenceRemoteHome home = (PersistenceRemoteHome) PortableRemoteObject.narrow( obj, PersistenceRemoteHome.class );
			persistence = home.create();
			return persistence;
		}
		catch (NamingException me)
		{
			me.printStackTrace();
		}
		catch (RemoteException me)
		{
			me.printStackTrace();
		}
		catch (CreateException me)
		{
			me.printStackTrace();
		}
		return null;
	}

    /**
     * Returns null on any failure, including when getPersistence returned null, because the
     * resulting exception is caught here.
     */
    public static DataObject constructNewDO()
    {
        DataObject dataObject =null;
        try
        {
            dataObject = LaCacheManager.getPersistence().constructDataObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dataObject;
    }


    public void shutdown()
    {
        shutdown = true;
    }

    /**
     * Selects every Resources column; the map is keyed on RESOURCEID and given max_count of 50.
     */
    private void init()
    {
        Table ent = new Table("Resources");
        SelectQuery selectquery = new SelectQueryImpl(ent);
        Column selectAtt = new Column("Resources","*");
        selectquery.addSelectColumn(selectAtt);
        firewalls_map = new DBHashMap(max_count, selectquery, "Resources", "RESOURCEID");
         firewalls_map.populate();
         loadPriorities();
    }

	/**
	 * Passes the key together with a criteria on RESOURCENAME, so the map can query the table for
	 * that name.
	 */
	public synchronized Object getFirewallId(String key)
	{
	    Criteria crt  = new Criteria(new Column("Resources","RESOURCENAME"),key, 0);
	    return firewalls_map.get(key, crt);
	}

	/**
	 * After clearing, getResourceName(Long) refills the map on its next miss.
	 */
	public void clearAll()
	{
	    firewalls_map.clear();
	}

	/**
	 * Maps PRIORITY to the lowercased PRIORITY_NAME, and a later duplicate PRIORITY overwrites an
	 * earlier one. Any exception, including a null persistence, stops the load with only the rows
	 * read so far kept.
	 */
	private void loadPriorities(){
      try{
		  Table ent = new Table("Priorities");
          SelectQuery selectquery = new SelectQueryImpl(ent);
          Column selectAtt = new Column("Priorities","*");
          selectquery.addSelectColumn(selectAtt);
		  DataObject prioritiesDO=LaCacheManager.getPersistence().get(selectquery);
		  Iterator priDoItr=prioritiesDO.getRows("Priorities");
		  while(priDoItr.hasNext()){
			 Row priRow=(Row)priDoItr.next();
			 String pri=(String)priRow.get("PRIORITY");
			 String priName=(String)priRow.get("PRIORITY_NAME");
			 prioritiesMap.put(pri,priName.toLowerCase());
		  }
	   }
       catch(Exception exp){
		 exp.printStackTrace();
	  }

	}

	/**
	 * Accepts either a key or a name. If the lowercased name is a key, name is returned unchanged;
	 * otherwise the key whose value matches ignoring case is returned, falling back to name. With
	 * {"1"->"high"}, "HIGH" gives "1", "1" gives "1", and "low" gives "low". A null name throws at
	 * toLowerCase.
	 */
	public String getPriority(String name)
	{
		LOGGER.log(Level.FINE," PRIORITY name is {0}", new Object[]{name});
		LOGGER.log(Level.FINE,"Priorities Map is {0} ", new Object[]{prioritiesMap});
		boolean contains = false;
		String toReturn = name;
		contains = prioritiesMap.containsKey(name.toLowerCase());
		if(!contains)
		{
			LOGGER.log(Level.FINE,"Inside prioritiesMap.containsValue() ");
			Object [] keys = prioritiesMap.keySet().toArray();
			int keyLength = keys.length;
			String value;
			for(int i=0; i<keyLength; i++)
			{
				String key = (String)keys[i];
				value = (String)prioritiesMap.get(key);
				if(value.equalsIgnoreCase(name.toLowerCase()))
				{
					toReturn = key;
					break;
				}
			}
		}
		else
		{
			LOGGER.log(Level.FINE,"Inside prioritiesMap.containsKey() ");
			toReturn = name;
		}
		LOGGER.log(Level.FINE,"LaCacheManager.getPriority() "
				+ "O/P is {0}  ", new Object[]{toReturn});

		return toReturn;
	}

	/**
	 * Between the clear and the reload the map is empty, and this method is not synchronized with
	 * getPriority.
	 */
	public void reloadPriorities()
	{
		    prioritiesMap.clear();
		    loadPriorities();
	}
}
