/*
 * Keeps one scheduled ImportLogTask per ImportedLogs entry, keyed by IL_ID, on a single
 * ClockDaemon owned by a lazily created singleton. On creation it reloads every stored entry and
 * reschedules the periodic ones. importLog stores new entries through updateDB and then schedules
 * them. enableImport and disableImport add or cancel handles in taskHash. Running tasks report
 * progress through updateStatus, which merges the values into the stored row and writes it back.
 */
package com.adventnet.fa.server.imp;

import EDU.oswego.cs.dl.util.concurrent.ClockDaemon;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ImportLogManager {

    private static final Logger LOGGER = Logger.getLogger(ImportLogManager.class.getName());
    
    /**
     * Status codes written to the STATUS column; ImportLogTask passes the same numbers as
     * literals, 1001 to 1009.
     */
    public static final int IMPORT_STARTED      = 1000;
    public static final int LOCALLY_AVAILABLE   = 1001;
    public static final int NOT_MODIFIED        = 1002;
    public static final int MARKER_FOUND        = 1003;
    
    public static final int PARSING_WHOLE_FILE  = 1004;
    public static final int BATCH_PROCESS       = 1005;
    public static final int BATCH_REPORTS       = 1006;
    
    public static final int IMPORT_COMPLETE     = 1007;
    public static final int MODIFIED            = 1008;
    public static final int IMPORT_FAILED       = 1009;
    
    public static final int ENABLED             = 1010;
    public static final int DISABLED            = 1011;
    
    public static final int ALREADY_STOPPED     = 1012;
    public static final int ALREADY_RUNNING     = 1013;
    
    public static final int NO_SUCH_TASK        = 1014;
     

    private static ImportLogManager logMgr = null;
    private ClockDaemon scheduler  = null;
    /**
     * statmap holds the ImportLogTask per IL_ID so disableImport can set its abort flag. taskHash
     * holds the scheduler handle, and a key there counts as running. A warm-start entry with no
     * interval is put in statmap but never in taskHash.
     */
    private HashMap statmap = new HashMap();
    private Hashtable taskHash = new Hashtable();
    


    /**
     * The scheduler must exist first, because initializeTasks calls importLog, which schedules on
     * it.
     */
    private ImportLogManager() {
        startScheduler();
        initializeTasks();
    }

    /**
     * A task run during construction that calls getInstance blocks on this lock until the
     * constructor has finished and logMgr is set.
     */
    public static synchronized ImportLogManager getInstance() {
        if (logMgr != null) {
            return logMgr;
        }
        logMgr = new ImportLogManager();
        return logMgr;
    }
    /**
     * Returns ALREADY_RUNNING if a handle exists, or NO_SUCH_TASK if no row matches. Otherwise the
     * stored row is rescheduled and marked ENABLED.
     */
    public int enableImport(Long il_id) throws Exception {
        if(taskHash.get(il_id) != null)
        {
            return ALREADY_RUNNING;
        }
        DataObject dobj = getConfiguration(il_id); 
        if(dobj == null)
        {
            return NO_SUCH_TASK;
        }
        Row row = dobj.getFirstRow("ImportedLogs");
        // The properties already carry IL_ID, so updateDB inserts nothing. With no warmStart key,
        // a zero or missing interval runs once after 1 ms.
        importLog(getProperties(row));
        updateStatus(il_id,ENABLED,"MESSAGE","Successfully enabled");
        return ENABLED;
    }
    
    /**
     * Null columns are left out because a Hashtable rejects null values.
     */
    private Hashtable getProperties(Row row)
    {
        List list = row.getColumns();
        Hashtable doHash = new Hashtable();
        Iterator it = list.iterator();
        while(it.hasNext()) 
        {
            String name = (String)it.next();
            if(row.get(name) != null)
            {
                doHash.put(name, row.get(name));
            }
        }
        return doHash;
    }

    // Copy of the request that is safe to log: the remote password is masked
    private static Hashtable maskSecrets(Hashtable hash)
    {
        if(hash == null || !hash.containsKey("REMOTE_PASSWORD"))
        {
            return hash;
        }
        Hashtable copy = new Hashtable(hash);
        copy.put("REMOTE_PASSWORD", "****");
        return copy;
    }

    /**
     * Setting abort makes a running task stop at its next batch boundary without saving that
     * batch. Cancelling the handle prevents further periodic runs.
     */
    public int disableImport(Long il_id) throws Exception {
        if(taskHash.get(il_id) == null)
        {
            return ALREADY_STOPPED;
        }
        ImportLogTask tsk = (ImportLogTask) statmap.remove(il_id);
        tsk.abort = true;
        Object taskHandle = taskHash.remove(il_id);
        ClockDaemon.cancel(taskHandle);
        updateStatus(il_id,DISABLED,"MESSAGE","Successfully disabled");
        return DISABLED;
    }

    /**
     * For a new entry, updateDB inserts the row and fills IL_ID. If that insert failed, IL_ID is
     * still absent and the request is rejected here.
     */
    public void importLog(Hashtable hash) throws Exception {
        //store the config details
        updateDB(hash);
        if (hash.get("IL_ID") == null) {
            throw new Exception("Unable to store import log entry");
        }
        LOGGER.log(Level.FINER, "ImportLogMgr:import log request<->{0}", maskSecrets(hash));
        
        // TIME_INTERVAL is in minutes and arrives as a Long from the database or a String from a
        // request. For example, "5" gives 5 * 60 * 1000 = 300000 ms and is stored back as a Long.
        // An absent, empty or non-numeric value ends as -1.
        long timeInMilliSec = -1;
        try
        {
        Long tempLong = null;
        Object tObj = hash.get("TIME_INTERVAL");
        if(tObj != null && tObj instanceof Long)
        {
            tempLong = (Long)tObj;
            timeInMilliSec = tempLong * 60 * 1000;
        }
        else if(tObj != null && !"".equalsIgnoreCase((String)tObj))
        {
            tempLong = Long.valueOf((String)tObj);
            timeInMilliSec = tempLong * 60 * 1000;
        }
        hash.put("TIME_INTERVAL", tempLong);
        }catch(Exception e)
        {
        timeInMilliSec = -1;
        LOGGER.log(Level.INFO, "Invalid time format<->{0}<->",hash.get( "TIME_INTERVAL"));
        }
        ImportLogTask task = new ImportLogTask(hash);
        statmap.put((Long) hash.get("IL_ID"), task);
        Object taskHandle = null;
        // A positive interval runs at once and then every interval. Otherwise the task runs once
        // after 1 ms, except on warm start, where it is not scheduled and no handle is stored.
        if (timeInMilliSec != -1 && timeInMilliSec != 0) {
            taskHandle = scheduler.executePeriodically(timeInMilliSec, task, true);
        } 
        else
        {
        if(hash.get("warmStart") != null)
        {
        return ;
        }
        taskHandle = scheduler.executeAfterDelay(1, task);
        }
        taskHash.put((Long) hash.get("IL_ID"), taskHandle);
    }

 /* DB access modules */
    public void updateDB(Hashtable hash) {
    LOGGER.log(Level.FINER, "ImportLogMgr:updateDB request<->{0}",maskSecrets(hash));
        if (hash.containsKey("IL_ID")) {
        
            return;
        }
        LOGGER.log(Level.FINER, "ImportLogMgr:adding new entry <->{0}",maskSecrets(hash));
        String fileName = (String) hash.get("FILE_NAME");
        Object obj = (Object) hash.get("LOCATION");
        String location = null;
        // LOCATION may be a File or any object whose string form is the path. ImportLogTask turns
        // a string back into a File.
        if (obj instanceof File) { location = ((File) obj).getPath(); }
        else { location = obj.toString(); }
        
        String[] params = {"FILE_NAME","LOG_TYPE","REMOTE_CLIENT","SIZE","PROTOCOL","REMOTE_HOSTNAME","REMOTE_USERNAME","REMOTE_PASSWORD","REMOTE_DIR","TIME_INTERVAL"};
        Row row = new Row("ImportedLogs");
        row.set("LOCATION",location);
        row.set("STATUS",new Long(IMPORT_STARTED));
        row.set("MESSAGE","Importing of log records started...");
        for(int i=0;i<params.length;i++)
        {
        String key  = params[i];
        String val = (String) hash.get(key);
        if(val == null && (!(key.equals("TIME_INTERVAL"))))
        {
            val ="-";
        }
        if(val != null)
        {
        row.set(key,val);
        }
        }
          String importedTime = null;
          // A Long is taken as epoch milliseconds and formatted as text; any other value must
          // already be a String.
          if ( hash.get("IMPORTED_TIME") instanceof Long ) {
             Long time = (Long)hash.get("IMPORTED_TIME");
             String DATE_FORMAT = "dd MMM yyyy HH:mm:ss";

             DateFormat df = new SimpleDateFormat(DATE_FORMAT);
             importedTime = df.format(new Date(time));
          } else {
             importedTime = (String)hash.get("IMPORTED_TIME");
          }
        row.set("IMPORTED_TIME",importedTime);
        LOGGER.log(Level.FINER," IMPORTED_TIME :: {0}",importedTime);
        // The added DataObject comes back with the generated IL_ID, which is copied into the
        // caller's table. On failure IL_ID stays absent, and importLog reports that as an
        // exception.
        try {
            DataObject dobj = DataAccess.constructDataObject();
            dobj.addRow(row);
            dobj = DataAccess.add(dobj);
            hash.put("IL_ID",dobj.getFirstValue("ImportedLogs","IL_ID"));
        } catch (Exception ex) {
            ex.printStackTrace();
             LOGGER.log(Level.INFO,"Failed to get IL_ID");
        }
       
    }

    private void shutdownScheduler() {
        scheduler.shutDown();
    }

    /**
     * Acts only if the singleton was already created, so shutting down never starts the scheduler
     * or reloads tasks.
     */
    public static void shutdown() {
        if (logMgr != null) {
            logMgr.shutdownScheduler();
        }
    }

    private void startScheduler() {
        scheduler = new ClockDaemon();
    }
    /**
     * Every row is marked warmStart, so at startup only entries with a positive interval are
     * scheduled again. An exception on one row skips all the rows after it.
     */
    private void initializeTasks()
    {
    try 
    {
            Table expTable = new Table("ImportedLogs");
            SelectQueryImpl sql= new SelectQueryImpl(expTable);
            Column col = new Column("ImportedLogs","*");
            sql.addSelectColumn(col);
            DataObject dobj = DataAccess.get(sql);
         for(Iterator it=dobj.getRows("ImportedLogs"); it.hasNext();) 
         {
          Row row = (Row)it.next();
          LOGGER.log(Level.FINER,"Initializing task {0}",row);
          Hashtable hash = getProperties(row);
          hash.put("warmStart","true");
          importLog(hash);       
         } 
    }catch(Exception e){
        e.printStackTrace();
        LOGGER.log(Level.INFO,"unable to intialize task ");
        }
    }
    /**
     * Looks up the row whose IL_ID matches. Returns null for a null id or any lookup error, which
     * callers treat as a removed entry.
     */
    public DataObject getConfiguration(Long il_id) 
    {
                if(il_id == null)
                {
                    return null;
                }
                    try {
                    DataObject dobj = null;
                    Row row = new Row("ImportedLogs");
                    row.set("IL_ID",il_id);
                    dobj = DataAccess.get("ImportedLogs",row);
                    return dobj;
                    } catch (Exception e) {
                    e.printStackTrace();
                    LOGGER.log(Level.INFO,"Failed to get RECORD_MARKER");
                    return null;
                }
    }
    private void updateStatus(Long il_id,int type,Object key,Object value)
    {
    HashMap map = new HashMap() ;
    map.put(key,value);
    updateStatus(il_id,type,map);
    }
     /**
      * Runs when a task or status update finds its row gone, and stops the schedule through
      * disableImport.
      */
     public void cleanInvalidEntry(Long il_id)
     {
         LOGGER.log(Level.INFO,"Unable to fetch import log entry so disabling:{0}",il_id);
            try {
                      getInstance().disableImport(il_id);
            } catch (Exception e) {
		e.printStackTrace();
                LOGGER.log(Level.INFO,"Unable to disable import log task:{0}",il_id);
		}
    }
    /**
     * Always sets STATUS; a null map changes nothing else. RECORDS is added to the stored count,
     * except for PARSING_WHOLE_FILE, which resets it to 0. For example, a stored 20000 plus a
     * batch of 20000 gives 40000. The remaining keys are copied onto the row as given.
     */
    public void updateStatus(Long il_id,int type,HashMap hash) 
    {
        try {
            DataObject dobj = getInstance().getConfiguration(il_id);
            if(dobj == null)
            {
                cleanInvalidEntry(il_id);
                return;
            }
            Row row = dobj.getFirstRow("ImportedLogs");
            row.set("STATUS",new Long(type));
            LOGGER.log(Level.FINER,"Import complete debug{0}<->{1}",new Object[]{dobj,hash});
            if(hash != null)
            {
            // RECORDS is removed so the copy loop below cannot overwrite the summed value.
            Long l = (Long)hash.remove("RECORDS");
            if(l != null)
            {
             Long rowLong = (Long)row.get("RECORDS");
             if(type == PARSING_WHOLE_FILE)
             {
                 row.set("RECORDS",new Long(0));
             }
             else
             {
             row.set("RECORDS",(new Long((rowLong!=null?(rowLong.longValue()+l.longValue()):l.longValue()))));
             }
            }
            for(Iterator it = hash.keySet().iterator();it.hasNext();)
            {
            String key = (String)it.next();
            row.set(key,hash.get(key));
            }
            // A status sent without a MESSAGE clears the previous one, so an outdated message does
            // not stay beside the new status.
            if(!hash.containsKey("MESSAGE"))
            {
            
            row.set("MESSAGE",null);
            }
            }
            dobj.updateRow(row);
            LOGGER.log(Level.FINER,"Final data object...<->{0}",dobj);
            DataAccess.update(dobj);
        }catch(Exception e)
        {
         e.printStackTrace();
         LOGGER.log(Level.INFO,"Exception while updating import log status :{0}",new Integer(type));
        }
    }
}
