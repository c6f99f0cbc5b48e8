/*
 * Caches each resource's report profile from the database, builds one SNMP fetcher per resource,
 * and schedules a periodic ReportScheduler task per resource. A load runs in a fixed order:
 * loadProfFromDB fills resProfiles, then loadFetcherMap builds fetchers from those profiles, then
 * populateScheduler creates tasks only for rids that have a profile. Three maps hold the shared
 * state: profiles by rid, fetchers by "rid-mode" key and scheduled futures by rid; deleteProfile
 * clears all three for one rid. getReportData checks that the report is enabled in the database,
 * runs the fetcher and reshapes the rows into a header entry plus rows keyed by their first cell.
 */
package com.adventnet.fa.server.dataCollection;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class behaves like a cache layer between DB and application.
 *
 * The data fetched from the Database will be stored here and accessed from this class only rather than accessing the database.
 * The top level method loadAllResProf() is responsible to load profiles of all Resources from DB.
 *
 * NOTE: Profile represents all the reports and properties specified for that resource
 */
public class DeviceManager 
{
    private static final Logger LOGGER = Logger.getLogger(DeviceManager.class.getName());
    
    /**
     * Initial delay in seconds before a resource's first scheduled run; populateScheduler pairs it
     * with TimeUnit.SECONDS.
     */
    private static final long INIT_DELAY = 120;
    
    /**
     * Profiles keyed by resource id; the fetcher map and the scheduler both read it, so it must be
     * filled before them.
     */
    private Map<Long, Profile> resProfiles;
    /**
     * Fetchers keyed by resource id, a dash and the mode, e.g. "42-snmp"; deleteProfile removes
     * both the "-snmp" and the "-dc" key of a rid.
     */
    private Map<String, DataFetcher> fetcherMap;
    private ScheduledThreadPoolExecutor scheduler;
    /**
     * One future per resource id, kept so deleteProfile and disableProfile can cancel that
     * resource's task.
     */
    private Map<Long, ScheduledFuture> taskMap;
    
    private static DeviceManager dman;
    
    /**
     * Read from the FetcherThreads system property, default 1, when the instance is built; field
     * initializers run before the constructor body, so the scheduler below gets this size, and a
     * non-numeric value makes construction throw NumberFormatException.
     */
    private int threadPoolSize = Integer.parseInt(System.getProperty("FetcherThreads","1"));
    
    private DeviceManager()
    {
        resProfiles = new HashMap<Long, Profile>();
        fetcherMap = new HashMap<String, DataFetcher>();
        scheduler=new ScheduledThreadPoolExecutor(threadPoolSize);
        taskMap=new HashMap<Long, ScheduledFuture>();
    }
    
    /**
     * The instance is created lazily under the class lock, so only one manager with one scheduler
     * is ever built.
     */
    public static synchronized DeviceManager getInstance()
    {
        if(dman==null)
        {
            dman=new DeviceManager();
        }
        return dman;
    }
    
    /**
     * top level method which loads profiles of all the resource having rid in Set rids or
     * all resources if rids is null from DB
     * 
     * @param rids
     */
    private void loadResProf(Set<Long> rids, boolean isFirstTime)
    {
        // Profiles must exist first, because populateScheduler skips every rid that has no cached
        // profile.
        loadProfFromDB(rids);

        Set<Long> profiledRids=null;
        
        if(rids==null)
        {
            // With no rid filter, every profile now cached gets scheduled; this is a live key-set
            // view of the map, not a copy.
            profiledRids=resProfiles.keySet();
        }
        else
        {
            profiledRids=rids;
        }
        
        populateScheduler(profiledRids,isFirstTime);

        if(Boolean.getBoolean("DEBUG"))
        {
            printAllProperties();
        }
    }
    
    /**    
     * Does the actual job of loading profile for specified resources from DB.
     * if rids is null all the profiles will be loaded.
     *
     * @param rids
     */
    private void loadProfFromDB(Set<Long> rids)
    {
        //Frame the query
        SelectQueryImpl sel=new SelectQueryImpl(new Table("FAReportSettings"));
        Long snmpId=null;
        // Only FAReportSettings rows whose SNMPID is not null get through, so every loaded report is
        // an SNMP one.
        Criteria crit=new Criteria(new Column("FAReportSettings", "SNMPID"), snmpId, QueryConstants.NOT_EQUAL);

        if(rids!=null)
        {
            // The rid set is copied into a primitive array because the IN criterion takes one.
            long temp[]=new long[rids.size()];
            int i=0;
            for(Long rid:rids)
            {
                temp[i++]=rid;
            }            
            crit=crit.and(new Criteria(new Column("FAReportSettings","RID"), temp, QueryConstants.IN));
        }
        
        sel.setCriteria(crit);
        // SnmpInfo is left-joined on its RID column, which holds the SNMP id, so a settings row
        // without SNMP data still comes back with a null snmpInfo; Resources is inner-joined, so
        // rows for unknown resources drop out.
        Join snmpJoin=new Join("FAReportSettings","SnmpInfo",new String[]{"SNMPID"},new String[]{"RID"},Join.LEFT_JOIN);
        sel.addJoin(snmpJoin);
        Join resJoin=new Join("FAReportSettings","Resources",new String[]{"RID"},new String[]{"RESOURCEID"},Join.INNER_JOIN);
        sel.addJoin(resJoin);
        sel.addSelectColumn(new Column("FAReportSettings","*"));
        sel.addSelectColumn(new Column("SnmpInfo","*"));
        sel.addSelectColumn(new Column("Resources","*"));

        SortColumn sort=new SortColumn(new Column("FAReportSettings","RID"),true);
        sel.addSortColumn(sort);

        DataObject dObj=null;
        Iterator<Row> iter=null;
        try
        {
            dObj=DataAccess.get(sel);
            iter=dObj.getRows("FAReportSettings");
        }
        catch(DataAccessException dae)
        {
            // On a query failure nothing is loaded and the fetcher map is not rebuilt either.
            dae.printStackTrace();
            return;
        }

        
        Profile prof=null;
        while(iter.hasNext())
        {
            try
            {

                Row repSet=iter.next();
                Row snmpInfo=dObj.getRow("SnmpInfo",repSet);
                Row resource=dObj.getRow("Resources",repSet);

                Long rbbgId=(Long)( repSet.get("RBBGID"));

                Long interval=(Long) repSet.get("TIME_INTERVAL");



                String vendor=(String) resource.get("VENDOR_TYPE");

                // The vendor's default profile supplies the template report for this RBBG id in
                // snmp mode.
                Profile defaultProf=DeviceConfig.getDefaultProfile(vendor.trim());
                Report rep=null;
                if(snmpInfo != null)
                {
                    Integer version=(Integer) snmpInfo.get("VERSION");
                    SnmpReport temp=(SnmpReport) defaultProf.getReport(rbbgId,"snmp");

                    // Rows whose stored SNMP version is below the template's version are skipped
                    // before any profile is made; e.g. a stored 1 against a template 2 adds
                    // nothing for this row.
                    if(version < temp.getVersion())
                    {
                        continue;
                    }
                    
                    SnmpReport snmpRep = null;
                    try
                    {
                        // The template is cloned so setVersion and setInterval below change only
                        // this resource's copy, not the shared default profile; the copy is
                        // shallow, so its Properties object is still the template's.
                        snmpRep = (SnmpReport)temp.clone();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    
                    snmpRep.setVersion(version);
                    rep=snmpRep;
                }   
                
                


                Long rid=(Long) (repSet.get("RID"));
                // All settings rows of one rid collect into a single profile named after the rid.
                prof=resProfiles.get(rid);
                if(prof==null)
                {
                    prof=new Profile(rid+"");
                    resProfiles.put(rid,prof);
                }
                
                // Only a positive TIME_INTERVAL marks the report and profile as scheduled; a zero
                // interval leaves the report at 0, which getScheduledReports then leaves out.
                if(interval>0)
                {
                    rep.setInterval(interval.intValue());
                    prof.setScheduled(true);
                }

                // A report equal to one already present, by RBBG id and mode, is not added again;
                // the first one stays.
                prof.addReport(rep);

            }
            catch(DataAccessException dae)
            {
                LOGGER.log(Level.INFO,"Exception while loading data in DB into Memory");
                dae.printStackTrace();
            }
        }


        try
        {
            // Fetchers are built from the same query result after all profiles exist, because each
            // fetcher's MIB list comes from its profile's reports.
            loadFetcherMap(dObj);
        }
        catch(Exception e)
        {
            LOGGER.log(Level.INFO,"Exception while loading fetcherMap in memory {0} ",e.getMessage());
            e.printStackTrace();
        }
    }
    

    private void loadFetcherMap(DataObject dObj) throws Exception
    {
        // These Resources rows are only those the profile query returned, so fetchers are rebuilt
        // just for the loaded rids.
        Iterator<Row> iter=dObj.getRows("Resources");

        SelectQueryImpl sel=new SelectQueryImpl(new Table("DIPCredentials"));
        sel.addSelectColumn(new Column("DIPCredentials","*"));

        DataAccess.get(sel);

        //Get SNMPV3 parameters
        SelectQueryImpl sel_v3=new SelectQueryImpl(new Table("SnmpV3"));
        sel_v3.addSelectColumn(new Column("SnmpV3","*"));

        // All SNMPv3 rows are read once and then searched per v3 resource below.
        DataObject snmpv3Obj=DataAccess.get(sel_v3);

        Long nullObj=null;
        while(iter.hasNext())
        {
            Row resRow=iter.next();
            Long rid=(Long)  resRow.get("RESOURCEID");
            Criteria resCrit=new Criteria(new Column("FAReportSettings","RID"),rid,QueryConstants.EQUAL);
            // Finds the resource's first FAReportSettings row that has an SNMP id; resources that
            // have none get no fetcher.
            Criteria finalCrit=resCrit.and(new Column("FAReportSettings","SNMPID"),nullObj,1);

            Row repSettings=dObj.getRow("FAReportSettings",finalCrit);

            if(repSettings !=null)
            {
                Row snmpInfo=dObj.getRow("SnmpInfo",repSettings);
                // the address the settings name (the API's firewallIP), else the device's own
                String remoteHost=(String) (repSettings.get("FIREWALL_IP") != null ? repSettings.get("FIREWALL_IP") : resRow.get("IPADDRESS"));
                String comm=(String) snmpInfo.get("SNMP_COMMUNITY"); //The SNMP Community field in SNMPInfo table
                Long port=(Long)snmpInfo.get("SNMP_PORT");
                int version=((Integer) snmpInfo.get("VERSION")).intValue();

                // The profile can be missing when all of the resource's rows were skipped by the
                // version check, and then the resource gets no fetcher.
                Profile prof=resProfiles.get(rid);
                if(prof==null)
                {
                    continue;
                }

                Set<Report> reports=prof.getReports();
                List<String> mibs=new ArrayList<String>();
                // Each snmp report adds its dependency MIBs and then its own MIB, in the order the
                // reports were added to the profile.
                for(Report rep:reports)
                {
                    if("snmp".equals(rep.getMode()))
                    {
                        mibs.addAll( ((SnmpReport)rep).getDependencyMib());
                        mibs.add( ((SnmpReport)rep).getMib());
                    }
                }

                String strMib=getMibStr(mibs);


                SnmpFetcher sf=new SnmpFetcher(remoteHost,version,comm,port,strMib);

                // The SnmpV3 row is found through SnmpInfo's RID column, which is the SNMP id that
                // FAReportSettings.SNMPID joins to.
                if(version==DeviceConfig.getVersion("v3"))
                {
                    Long id= (Long) snmpInfo.get("RID");
                    Criteria crit=new Criteria(new Column("SnmpV3","SNMPID"),id,QueryConstants.EQUAL);
                    Row v3row=snmpv3Obj.getRow("SnmpV3",crit);
                    sf.setV3Params(v3row);
                }

                // A later fetcher built for the same key replaces the earlier one; testConnection
                // looks fetchers up under the rid plus "-snmp".
                String key=rid+"-"+sf.getMode();
                fetcherMap.put(key,sf);

            }
        }
    }
    
    private void populateScheduler(Set<Long> profiledRids,boolean firstTime)
    {
        // A null set means nothing to schedule; loadResProf passes the cache key set instead of
        // null for a full load.
        if(profiledRids == null)
        {
            return;
        }
        
        long rids[]=new long[profiledRids.size()];
        int i=0;
        for(Long rid:profiledRids)
        {
            rids[i++]=rid;
        }

        SelectQueryImpl sel=new SelectQueryImpl(new Table("Resources"));
        // The inner join keeps only resources with a settings row; InterfaceInfo is left-joined so
        // resources without interface rows are still scheduled.
        Join resJoin=new Join("Resources","FAReportSettings",new String[]{"RESOURCEID"},new String[]{"RID"},Join.INNER_JOIN);
        sel.addJoin(resJoin);
        
        Join interfaceJoin=new Join("FAReportSettings","InterfaceInfo",new String[]{"RID"},new String[]{"RID"},Join.LEFT_JOIN);
        sel.addJoin(interfaceJoin);

        sel.addSelectColumn(new Column("Resources","*"));
        sel.addSelectColumn(new Column("FAReportSettings","*"));
        sel.addSelectColumn(new Column("InterfaceInfo","*"));

        Criteria crit=new Criteria(new Column("Resources","RESOURCEID"), rids, QueryConstants.IN);
        
        crit=crit.and(new Column("FAReportSettings","TIME_INTERVAL"),1L,4);
        
        crit=crit.and(new Column("FAReportSettings","ENABLED"),true,0);

        sel.setCriteria(crit);

        try
        {
            DataObject dObj=DataAccess.get(sel);



            Iterator<Row> resIter=dObj.getRows("Resources");
            while(resIter.hasNext())
            {
                Row resRow=resIter.next();
                Long rid=(Long) resRow.get("RESOURCEID");

                String vendor_type=(String) resRow.get("VENDOR_TYPE");

                Profile prof=resProfiles.get(rid);
                
                // A resource gets no task when it has no cached profile or when none of its
                // reports has a positive interval.
                if(prof==null)
                {
                    continue;
                }
                Set<Report> reports=prof.getScheduledReports();
                if(reports.isEmpty())
                {
                    continue;
                }
                
                // Interface names and indexes are mapped both ways for the scheduler, e.g. a row
                // with name eth0 and index 3 gives eth0 to 3 and 3 to eth0; a repeated name or
                // index keeps the last row read.
                Map<String,Long> interfaceInfoMap= new HashMap<String, Long>();
                Map<Long,String> interfaceIdMap= new HashMap<Long, String>();

                Criteria crit1=new Criteria(new Column("InterfaceInfo","RID"),rid,QueryConstants.EQUAL);
                Iterator<Row> iter=dObj.getRows("InterfaceInfo",crit1);

                while(iter.hasNext())
                {
                    Row r=iter.next();
                    String ifName=(String)r.get("IF_NAME");
                    Long ifIndex=(Long)r.get("IF_INDEX");

                    interfaceInfoMap.put(ifName,ifIndex);
                    interfaceIdMap.put(ifIndex,ifName);
                }
                
                // The run period comes from the profile's report named LiveReports, not from each
                // scheduled report.
                Report liveReport=prof.getReport("LiveReports");
                int interval=liveReport.getInterval();
                
                try
                {
                    ReportScheduler sch=new ReportScheduler(rid,vendor_type,interfaceInfoMap,interfaceIdMap,interval,firstTime);

                    // Tasks are scheduled only when the isDemo property is unset or exactly
                    // "false"; otherwise the ReportScheduler is built but never run.
                    if("false".equals(System.getProperty("isDemo","false")))
                    {
                        LOGGER.log(Level.INFO,"Scheduler added with interval {0} for rid {1} ",new Object[]{interval,rid});

                        // With fixed delay in seconds, interval 5 gives a first run after 120 s
                        // and then 300 s between the end of one run and the start of the next.
                        ScheduledFuture sf=scheduler.scheduleWithFixedDelay(sch,INIT_DELAY,interval*60,TimeUnit.SECONDS);

                        taskMap.put(rid,sf);
                    }
                }
                catch(FetcherException fe)
                {
                    LOGGER.log(Level.INFO, "FetcherException while populating scheduler, so ReportScheduler not added for rid {0} {1}", new Object[]{rid, fe.getMessage()});
                    fe.printStackTrace();
                }

            }
        }
        catch(DataAccessException dae)
        {
            // A query failure schedules nothing for any of the given rids.
            LOGGER.log(Level.INFO,"Report Schedulers are not triggered due to the below exception");
            dae.printStackTrace();
        }
    }
    
    void printThreadPool() 
    {
        LOGGER.log(Level.INFO,"Core pool: {0} Pool size: {1} Queue size: {2}",new Object[]{scheduler.getCorePoolSize(),scheduler.getPoolSize(),scheduler.getQueue().size()});
    }
    
    private String getMibStr(List<String> mibs)
    {
        // Builds a pipe-separated list of double-quoted MIB paths under server.home/server/mibs;
        // e.g. MIBs A and B give the quoted path of A, a pipe, then the quoted path of B, and an
        // empty list gives null.
        String strMib=null;
        String mibLocation= System.getProperty("server.home") + File.separator + "server" +File.separator + "mibs" + File.separator;

        for(String mib:mibs)
        {
            if(strMib==null)
            {
                strMib="\""+mibLocation + mib+"\"";
            }
            else
            {
                strMib=strMib +"|"+"\""+mibLocation +mib+"\"";
            }
        }
        return strMib;
    }

    void loadAllResProf()
    {
        // A full load: null rids means every resource, and the scheduler's first-time flag is
        // false.
        loadResProf(null, false);
    }
    
    public Profile getProfile(Long rid)
    {
        return resProfiles.get(rid);
    }
    
    public boolean isProfileExist(Long rid)
    {
        return resProfiles.containsKey(rid);
    }
    
    /**
     * Returns the cache's live values view, so later loads and deletes show through it.
     */
    public Collection<Profile> getProfiles()
    {
        return resProfiles.values();
    }
    
    public Set<Long> getAllRids()
    {
        return resProfiles.keySet();
    }
    
    /**
     * A null id returns the live key set; otherwise a new set of rids whose profile holds a report
     * with that RBBG id.
     */
    public Set<Long> getAllRids(Long rbbgId)
    {
        if(rbbgId == null)
        {
            return getAllRids();
        }
        
        Set<Long> result=new HashSet<Long>();
        Set<Long> rids = resProfiles.keySet();
        
        for(Long rid:rids)
        {
            Profile prof=resProfiles.get(rid);
            if(prof.containsRbbg(rbbgId))
            {
                result.add(rid);
            }
        }
        return result;
    }

    /**
     * Collects every rid with at least one disabled settings row; a query failure gives an empty
     * set.
     */
    public Set<Long> getDisabledRids()
    {
        Set<Long> toReturn=new HashSet<Long>();

        SelectQueryImpl sel=new SelectQueryImpl(new Table("FAReportSettings"));
        sel.addSelectColumn(new Column("FAReportSettings","*"));
        Criteria crit=new Criteria(new Column("FAReportSettings","ENABLED"),false,QueryConstants.EQUAL);
        sel.setCriteria(crit);

        Iterator<Row> iter=null;
        try
        {
            DataObject dObj=DataAccess.get(sel);
            iter=dObj.getRows("FAReportSettings");
        }
        catch(DataAccessException dae)
        {
            LOGGER.log(Level.INFO, "DataAccessException while getting disabled rids from FAReportSettings");
            dae.printStackTrace();
            return toReturn;
        }
        while (iter.hasNext())
        {
            Row r= iter.next();
            toReturn.add((Long)r.get("RID"));
        }
        return toReturn;
    }

    /**
     * Cached profiles are torn down first so their tasks are cancelled and fetchers closed before
     * the reload; rids with no profile are simply loaded.
     */
    public void updateProfiles(Set<Long> rids,boolean isFirstTime)
    {
        for(Long rid:rids)
        {
            if(resProfiles.containsKey(rid))
            {
                deleteProfile(rid);
            }
        }

        loadResProf(rids,isFirstTime);
        
        if(Boolean.getBoolean("DEBUG"))
        {
            printAllProperties();
        }
    }
    
    public DataFetcher getFetcher(String key)
    {
        return fetcherMap.get(key);
    }
    
    /**
     * Cancelling with false lets a run already in progress finish; both fetcher kinds are closed
     * so their connections are released with the profile.
     */
    public void deleteProfile(Long rid)
    {
        resProfiles.remove(rid);
        LOGGER.log(Level.FINER,"No of scheduler threads before removing {0}",scheduler.getQueue().size());
        
        ScheduledFuture sf=taskMap.remove(rid);
        if(sf!=null)
        {
            sf.cancel(false);
        }
        
        DataFetcher df=fetcherMap.remove(rid+"-snmp");
        if(df != null)
        {
            df.close();
        }
        
        df=fetcherMap.remove(rid+"-dc");
        if(df!=null)
        {
            df.close();
        }
    }

    /**
     * True cancels only the scheduled task and keeps profile and fetchers; false schedules the rid
     * again from its cached profile with the first-time flag false.
     */
    public void disableProfile(Long rid, boolean todo)
    {
        if(todo)
        {
            LOGGER.log(Level.FINER,"No of scheduler threads before removing {0}",scheduler.getQueue().size());
        
            ScheduledFuture sf=taskMap.remove(rid);
            if(sf!=null)
            {
                sf.cancel(false);
            }
        }
        else
        {
            Set<Long> rids=new HashSet<Long>();
            rids.add(rid);
            
            boolean firstTime=false;
            populateScheduler(rids,firstTime);

            printAllProperties();
        }
    }
    
    /**
     * Returns null when the profile or named report is missing, the settings row is disabled or
     * any step fails; otherwise a map whose "$headers$" entry holds column names and whose other
     * entries are rows keyed by their first cell.
     */
    public Map<String,String[]> getReportData(Long rid,String rbbgName)
    {
        Profile prof=resProfiles.get(rid);
        if(prof==null)
        {
            LOGGER.log(Level.FINER,"Live Settings Profile doesn't exists for rid {0}",rid);
            return null;
        }
        
        Report rep=prof.getReport(rbbgName);
        if(rep == null)
        {
            LOGGER.log(Level.FINER,"RBBG {0} doesn't exists for rid {1}",new Object[]{rbbgName,rid});
            return null;
        }
        
        //Check whether this resource is enabled or not
        SelectQueryImpl sel=new SelectQueryImpl(new Table("FAReportSettings"));
        sel.addSelectColumn(new Column("FAReportSettings","*"));
        Criteria resCrit=new Criteria(new Column("FAReportSettings","RID"),rid,QueryConstants.EQUAL);
        Criteria repCrit=new Criteria(new Column("FAReportSettings","RBBGID"),rep.getRbbgId(),QueryConstants.EQUAL);
        sel.setCriteria(resCrit.and(repCrit));
        DataObject dObj=null;
        try
        {
            dObj=DataAccess.get(sel);
            // Only the first matching row's ENABLED value decides.
            Boolean enabled=(Boolean) dObj.getFirstValue("FAReportSettings","ENABLED");
            if(!enabled.booleanValue())
            {
                return null;
            }
        }
        catch(DataAccessException dae)
        {
            dae.printStackTrace();
            return null;
        }
                
        
        DataFetcher df=fetcherMap.get(rid+"-"+rep.getMode());
        Map<String,String[]> resultMap=new LinkedHashMap<String,String[]>();
        try
        {
            int version=1; // If DC then rotating behavior 1

            if("snmp".equals(rep.getMode()))
            {
                version=((SnmpReport) rep).getVersion();
            }

            String result[][]=null;
            try
            {
                result=df.execReport(rep);

                // Any version other than 0 is transposed, so DC reports, which keep version 1,
                // always are; e.g. a 3x2 result becomes 2x3.
                if(version!=0)
                {
                    result=transposeMatrix(result);
                }

                Level level=LOGGER.getLevel();
                // Cells are dumped at INFO only when this logger has its own level set to
                // something other than INFO.
                if(level!=null && !level.equals(Level.INFO))
                {
                    for(String row[]:result)
                    {
                        for(String cell:row)
                        {
                            LOGGER.log(Level.INFO," {0} ",cell);
                        }
                    }
                }
            }
            catch(FetcherException fe)
            {
                LOGGER.log(Level.INFO, "FetcherException while getting data for report {0} {1}", new Object[]{rbbgName, fe.getMessage()});
                fe.printStackTrace();

                ((SnmpReport) rep).getOids();
                    // A failed fetch yields one empty row, so the map ends up with empty headers
                    // and no data rows.
                    result=new String[1][0];
            }
            String[] colHeaders= new String[result[0].length];
            for(int i=0;i<result[0].length;i++)
            {
                // Header i comes from the report property column(i+1); e.g. three columns read
                // column1, column2 and column3, and a missing property gives a null header.
                colHeaders[i]=rep.getProperty("column"+(i+1));
            }
            resultMap.put("$headers$",colHeaders);
            // Rows are keyed by their first cell; the loop stops at the first empty row, and a
            // repeated first cell overwrites the earlier row in its original position.
            for(int i=0;i< result.length && result[i].length >0 ;i++)
            {
                resultMap.put(result[i][0],result[i]);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Any other failure, such as a null fetcher for this mode, also yields null.
            resultMap=null;
        }

        return resultMap;
    }
    
    public boolean testConnection(Long rid,int retries)
    {
        // Connectivity is probed by reading a single scalar OID through the resource's snmp
        // fetcher.
        String sysDescrOid=".1.3.6.1.2.1.1.1.0";
        SnmpFetcher sf= (SnmpFetcher) fetcherMap.get(rid+"-snmp");
        try
        {
            sf.getScalarOid(sysDescrOid);
            return true;
        }
        catch(FetcherException fe)
        {
            if(retries == 0)
            {
                LOGGER.log(Level.INFO, "FetcherException while testing the SNMP connection {0}", fe.getMessage());
                fe.printStackTrace();
                
                return false;
            }
            
            // Each failure retries with one fewer, so retries 2 allows up to three attempts before
            // false.
            return testConnection(rid,retries-1);
        }
    }

    /**
     * Transposes a rectangular matrix sized by its first row, e.g. a[1][2] moves to result[2][1];
     * the input needs at least one row.
     */
    private String[][] transposeMatrix(String a[][])
    {
        int noOfRow=a.length;
        int noOfCol=a[0].length;
        String result[][]=new String[noOfCol][noOfRow];
        for(int i=0;i<noOfRow;i++)
        {
            for(int j=0;j<noOfCol;j++)
            {
                result[j][i]=a[i][j];
            }
        }
        return result;
    }

    /**
     * Debug dump of every cached profile, the fetcher keys and the number of queued scheduler
     * tasks.
     */
    private void printAllProperties()
    {
        Set<Long> rids=resProfiles.keySet();
        for(Long rid:rids)
        {
            LOGGER.log(Level.INFO,"{0}", resProfiles.get(rid));
        }
        LOGGER.log(Level.INFO,"Fetcher map is populated for {0}", fetcherMap.keySet().toString());
        LOGGER.log(Level.INFO,"ReportScheduler queue size is {0}", scheduler.getQueue().size());
    }
}
