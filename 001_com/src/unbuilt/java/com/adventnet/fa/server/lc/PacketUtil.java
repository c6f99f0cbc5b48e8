/*
 * Keeps per-resource packet counts and last-update times in static tables and starts report and
 * configuration tasks as packets arrive. The static initializer seeds both tables from the
 * Resources table with zero counts. incrementCount updates the tables for each packet, starts a
 * TriggerTasks run when a resource is first seen, and after each batch of more than BATCH_SIZE
 * packets starts or wakes one shared task for the ConfigurationTablePopulator groups.
 * removeResource drops a resource, so it counts as new when seen again. executeTaskGroups flushes
 * writers and asks an MBean to run named task groups.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

public class PacketUtil 
{
    private static final Logger LOGGER = Logger.getLogger(PacketUtil.class.getName());
    
    private static final int BATCH_SIZE = 5000;

    /**
     * Resource name to Long packet count; callers also get the live table through getCountTable.
     */
    private static Hashtable counts = new Hashtable();
  
    /**
     * Resource name to time of its last packet in epoch milliseconds; 0 for loaded resources with
     * no stored time.
     */
    private static Hashtable lastUpdateTime = new Hashtable();
       
    /**
     * Counts every incrementCount call; compared with lastProcessedPkt to detect a full batch.
     */
    private static long packetCount = 0;

    private static long lastProcessedPkt = 0;
    
    /**
     * Set by removeResource and never cleared in this class.
     */
    private static boolean deleted = false;
    
    /**
     * Shared batch task: created on the first batch and woken on later ones, guarded by
     * taskHandleLock.
     */
    private static TriggerTasks taskHandle = null;
    private static final Object taskHandleLock = new Object();
    
    /**
     * Created by generateAllReports; woken by incrementCount once more than 200 packets have
     * arrived and its status is 7.
     */
    private static TriggerTasks task4FirstResource = null;
      
    /**
     * Runs once when the class loads; a query failing before any row leaves both tables empty, so
     * the first resource seen takes the empty-table path.
     */
    static
    {
    
        try
        {
            //This adds entries for the resources that already exist in the Resources table,
            //keeping their last update time

            SelectQuery select = new SelectQueryImpl(new Table("Resources"));
            select.addSelectColumn(new Column("Resources", "*"));
            DataObject obj = DataAccess.get(select);

            String name = null;

            Iterator iter = obj.getRows("Resources");
            
            while(iter.hasNext())
            {
                Row row = (Row) iter.next();

                name = (String) row.get("RESOURCENAME");

                Timestamp time = (Timestamp)row.get("LAST_UPDATE_TIME");
                
                counts.put(name,new Long(0));
                             
                lastUpdateTime.put(name,new Long(time != null ? time.getTime() : 0L));
                
            } 
        }

        catch(Exception ee)
        {
            ee.printStackTrace();
        }

        LOGGER.log(Level.FINER," COUNTS Table During Server Start :::{0}",counts);
        
    }
    
    
    public static void incrementCount (String resource,String ip)
    {
        // Increments the packet count of the resource and triggers the
        // configuration table tasks after every BATCH_SIZE packets
        
        packetCount++; 
        // packetCount is already bumped, so packets with a null resource still move the batch
        // trigger forward.
        if(resource == null)
            return;
        
        Long value = (Long) counts.get(resource); 
       
        // First packet for an unknown resource: records the ip-to-resource mapping and decides
        // which report task to start.
        if(value == null)
        {
            value = new Long(0L);

            LaCacheManager.getInstance().updateIpToResource(ip,resource);

            int size = counts.size();

            LOGGER.log(Level.FINER," COUNTS .SIZE () {0}",new Integer(size));
                      
            // size was taken before the put below, so for the very first resource it is 0 here and
            // again in the next check; unless deleted is set, only the first-resource task starts.
            if(size == 0) 
            {
                generateAllReports();
            }
                    
            // A new resource joining a non-empty table, or any new resource after a removal, gets
            // its own task from createNewResource.
            if(counts.size() > 0 || deleted)
            {
                createNewResource(resource);
            }

       }
       
        // A new resource starts from 0 above, so its first stored count is 1.
        value = new Long(value.longValue() + 1L);
       
        counts.put(resource,value);
       
        lastUpdateTime.put(resource,new Long(System.currentTimeMillis()));
       
        // getPacketCount is the global count over all resources, not this resource's.
        if((task4FirstResource != null) && getPacketCount() > 200 && getStatus() == 7)
        {
            task4FirstResource.awaken();
        }

        // With BATCH_SIZE 5000 and lastProcessedPkt at 0, the first trigger fires at packetCount
        // 5001; lastProcessedPkt then becomes 5001, so the next fires at 10002.
        if((packetCount - lastProcessedPkt) > BATCH_SIZE) 
        {
            lastProcessedPkt = packetCount;

            // Runs the configuration table populator tasks

            String[] str = new String[] {"ConfigurationTablePopulator-1",
                                         "ConfigurationTablePopulator-2",
                                         "ConfigurationTablePopulator-3",
                                         "ConfigurationTablePopulator-4"};
            synchronized(taskHandleLock)
            {
            // The task name keeps the count of the first trigger only, since later batches wake
            // the existing task.
            if(taskHandle == null)
            {
                taskHandle = new TriggerTasks("generating reports for:"+lastProcessedPkt,421000,str,false);

                taskHandle.start(); 
            
            }
            else
            {
                taskHandle.awaken();             
            }
            }

        } 

    }
    
    public static Map getLastUpdateMap()
    {
       // Returns the live table, so changes made by callers change the stored times.
       return lastUpdateTime;
    }

    public static long getPacketCount()
    {
        return packetCount;
    }

    public static void setPacketCount(long temp)
    {
        packetCount = temp;
    }

    public static Hashtable getCountTable()
    {
     return counts;
    }

    /**
     * Null does nothing. After any removal, deleted stays true, so a new resource on an empty
     * table also gets its own task.
     */
    public static void removeResource(String resource)
    {

        if(resource == null)
        {
            return;
        }

        counts.remove(resource);
        lastUpdateTime.remove(resource);

        deleted = true;

        LOGGER.log(Level.INFO," Resource ::::{0} Deleted Successfully ==========",resource);
    }
   
   public static long getCount (String host)
   {
        // An unknown host gives 0.
        Long count = (Long) counts.get(host);
        
        if(count == null)
        {
            return 0L;
        }
        return count.longValue();
    }

    /**
     * Each call starts a new task named after the resource and keeps no reference to it.
     */
    private static synchronized void createNewResource(String host)
    {
       LOGGER.log(Level.INFO," ALERT ::: New Resource ::::{0} Added ==========",host);
       
       String[] array = new String[] {"ConfigurationTablePopulator-1",
                                      "ConfigurationTablePopulator-2",
                                      "ConfigurationTablePopulator-3",
                                      "ConfigurationTablePopulator-4"};
       
       TriggerTasks tasks = new TriggerTasks(host,20000,null,true);
       tasks.start();
    }

    /**
     * Replaces task4FirstResource with a new started task; an earlier task is no longer woken from
     * incrementCount.
     */
    public static synchronized void generateAllReports()
    {
        task4FirstResource = new TriggerTasks("ReportGenerationThread For FirstResource",20000,null,true);
        task4FirstResource.start();
    }

    /**
     * A null array does nothing; otherwise pending writers are flushed, then the names go as a
     * List to executeTaskGroups on the first MBean server found, and any failure, including no
     * server, is only printed.
     */
    public static synchronized void executeTaskGroups(String[] array)
    {
      if(array == null)
        return;
        
         try
          {    
               WriterRepository.getInstance().flushWriters();
               
               List taskGroups =Arrays.asList(array);
               
               String objName = "user:service=FirewallDataManagement";
               ObjectName objectName = new ObjectName(objName);
               MBeanServer server = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);   
               Object[] arr = new Object[] {taskGroups};
               String[] args = new String[]{"java.util.List"};
               
               server.invoke(objectName,"executeTaskGroups",arr,args);
               
           } 
              
          catch(Exception ee)
          {
              ee.printStackTrace();
          }
    }
    
    public static int getStatus()
    {
        // -1 means no first-resource task exists yet; otherwise the task's own status is returned.
        return ((task4FirstResource == null) ? -1 : task4FirstResource.getStatus());
    }
}
