/*
 * Samples per-interface traffic counters for one firewall resource and turns them into rate rows
 * in Live_Report_Hr, plus a device-wide row with IF_IND 0. Before the first sample, run()
 * discovers interfaces over SNMP, maps each stored interface id to one or more SNMP instance
 * indexes and marks WAN interfaces. On a first-time instance it also writes interface details and
 * the device speed back to the database, then loads interface speeds from the database for
 * bandwidth-percentage alerts. Each later run executes the scheduled reports, and for LiveReports
 * storeLiveRep subtracts the previous raw counters from the new ones and divides by the seconds
 * since the last sample. The counter maps, recordTime and a pending DataObject carry over between
 * runs, so deltas only appear from an instance's second sample on.
 */
package com.adventnet.fa.server.dataCollection;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.nf.NotificationEngine;
import com.adventnet.la.util.nf.NotifierException;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Task which runs for every few minutes to collect data and store it 
 * 
 */
class ReportScheduler implements Runnable
{

    /**
     * Logs under DeviceManager's logger name, so the level check in run() and all output follow
     * that logger's configuration.
     */
    private static final Logger LOGGER = Logger.getLogger(DeviceManager.class.getName());
    private DeviceManager dman;
    private Long rid;
    /**
     * True only for the vendor type "Netscreen Native"; then the SNMP indexes name zones, and each
     * zone sums the counters of every interface mapped to it.
     */
    private boolean isZoneBased;
    /**
     * Scheduling interval in minutes; interval*60 is the duration used for the first sample and
     * for zero-value rows.
     */
    private int interval;
    /**
     * Name to stored IF_INDEX, with interfaceIdMap as the reverse; both are the caller's maps held
     * by reference, and addNewInterface adds to both.
     */
    private Map<String, Long> interfaceInfoMap;
    private Map<Long, String> interfaceIdMap;
    /**
     * Stored IF_INDEX to the SNMP instance indexes whose counters are summed for it: one index per
     * interface, or every member interface in zone mode. While it is empty, run() performs
     * discovery.
     */
    private Map<Long, int[]> interfaceVsOidInstances;
    /**
     * Stored IF_INDEX values treated as WAN; only these feed the device totals and the device
     * speed.
     */
    private Set<Long> wanIfIndex;
    /**
     * Last raw in-octet sum per IF_INDEX (ifOutMap holds the out-octet sum), kept between runs so
     * the next sample can be turned into a delta.
     */
    private Map<Long, Long> ifInMap;
    private Map<Long, Long> ifOutMap;
    /**
     * IF_INDEX to {uplink, downlink} speeds read from the database, with key 0 taken from the
     * Resources row; storeLiveRep divides bps by speed*1024 to get percentages.
     */
    private Map<Long, double[]> ifSpeedMap;
    /**
     * Wall-clock milliseconds of the previous sample; 0 until storeLiveRep runs for the first
     * time.
     */
    private long recordTime=0;
    /**
     * A batch whose insert failed once, held so the next cycle can insert it together with its own
     * rows.
     */
    private DataObject dataObject = null;
    private boolean updateInterfaceInfo=false;
    private boolean runHourlyTask=false;
    private String resName = null;
    /**
     * Static, yet assigned by every constructor, so all instances share the manager set last.
     */
    private static FirewallLicenseManager fwaLic = null;

    /**
     * isFirstTime arms both one-time steps: writing interface details back after discovery, and
     * running the configuration task group after the first stored sample.
     */
    ReportScheduler(Long rid, String vendor_type, Map<String, Long> interfaceInfoMap, Map<Long, String> interfaceIdMap, int interval, boolean isFirstTime) throws FetcherException
    {
        this.dman = DeviceManager.getInstance();
        this.rid = rid;
        this.isZoneBased = vendor_type.equalsIgnoreCase("Netscreen Native");
        this.resName = (String)LaCacheManager.getInstance().getResourceName(rid);
        this.interval = interval;
        this.interfaceInfoMap = interfaceInfoMap;
        this.interfaceIdMap = interfaceIdMap;
        this.interfaceVsOidInstances = new HashMap<Long, int[]>();
        this.wanIfIndex = new HashSet<Long>();
        this.ifInMap = new HashMap<Long, Long>();
        this.ifOutMap = new HashMap<Long, Long>();
        this.ifSpeedMap = new HashMap<Long, double[]>();
        this.updateInterfaceInfo = isFirstTime;
        this.runHourlyTask = isFirstTime;
        this.fwaLic = FirewallLicenseManager.getInstance();
    }

    @Override
    public void run()
    {
        try
        {
            // Only status 1 lets the schedule run; any other value returns before discovery or
            // sampling.
            final int lic_status = fwaLic.getLicenseStatus(resName);
            if(lic_status != 1)
            {
                LOGGER.log(Level.FINER, "Skipped schedule for resource {0} as its unmanaged",resName);
                return;
            }
            
            // Interfaces and speeds are loaded lazily. If populateInterfaces throws, the map is
            // emptied and the next run tries again. Speeds are loaded again while none are known.
            if(interfaceVsOidInstances.isEmpty())
            {
                try
                {
                    populateInterfaces();
                }
                catch(Exception e)
                {
                    interfaceVsOidInstances.clear();
                    // Rethrown so the outer catch logs it and no report runs this cycle.
                    throw e;
                }
                printAllProperties(); 
            }
            if(ifSpeedMap.isEmpty())
                populateIfSpeedMap();
            Profile prof = dman.getProfile(rid);
            Set<Report> reports = prof.getScheduledReports();
            for (Report rep : reports)
            {
                String mode = rep.getMode();
                // Fetchers are registered under "<rid>-<mode>"; for rid 5 in snmp mode the key is
                // "5-snmp".
                DataFetcher df = (DataFetcher) dman.getFetcher(rid + "-" + mode);
                LOGGER.log(Level.INFO, "Schedule is being executed for rid {0}", rid);
                String[][] result = (String[][]) null;
                try
                {
                    result = df.execReport(rep);
                } catch (FetcherException fe)
                {
                    // Zero rows keep this minute filled for every interface; rethrowing skips the
                    // remaining reports. Counter maps and recordTime stay untouched, so the next
                    // good sample's deltas and duration span the whole gap.
                    insertZeroValues();
                    LOGGER.log(Level.INFO, " FetcherException while executing the schedule, so I insert ZERO values in Live_Report_Hr table for all interfaces {0}", fe.getMessage());
                    throw fe;
                }
                
                // getLevel() is null when the level is inherited, so the dump runs only when a
                // level other than INFO is set directly on this logger.
                Level level = LOGGER.getLevel();
                if(level != null && !level.equals(Level.INFO))
                {
                    dman.printThreadPool();
                    for(int i=0;i<result.length;i++)
                    {
                        String t[] = result[i];
                        for(int j=0;j<result[i].length;j++)
                        {
                            LOGGER.log(Level.INFO, " {0} {1} {2}",new Object[]{i,j,t[j]});
                        }
                    }
                }
                
                // Only the LiveReports result is stored; other scheduled reports are executed and
                // at most dumped to the log.
                if ("LiveReports".equals(rep.getName()))
                {
                    storeLiveRep(rep, result);
                    LOGGER.log(Level.FINER, "Result is {0} {1} matrix", new Object[]{result.length, result[0].length});
                }
            }
        }
        catch (FetcherException fe)
        {
            LOGGER.log(Level.INFO, " FetcherException in DeviceManager scheduler for rid {0} {1}", new Object[]{rid, fe.getMessage()});
            fe.printStackTrace();
        }
        catch (Exception e)
        {
            LOGGER.log(Level.INFO, " Exception in DeviceManager scheduler for rid {0} ", rid);
            e.printStackTrace();
        }
    }

    /**
     * Store live data into the database
     * @param rep    
     * @param result 
     */
    private void storeLiveRep(Report rep, String[][] result)
    {
        // Any mode other than snmp is handled as version 1, the column-per-instance layout.
        int version = 1;
        if ("snmp".equals(rep.getMode()))
        {
            version = ((SnmpReport) rep).getVersion();
        }
        
        long devInBytes=0,devOutBytes=0,ifInByteCnt=0,ifOutByteCnt=0;
        Long ifPrevInCnt=null,ifPrevOutCnt=null;
        // The first sample assumes exactly one interval; later samples use the real elapsed
        // seconds.
        int duration = interval*60;
        long currentTime = System.currentTimeMillis();
        boolean isWANCntReset = false;
        if(recordTime > 0)
        {
          duration = (int)((currentTime - recordTime)/1000);//in seconds
        }
        // recordTime moves forward before any parsing or storing, so a failed store still counts
        // this sample as the new baseline.
        recordTime = currentTime;
        // 60000L - currentTime%60000 gives number of milliseconds to roundup to the nearest minute
        long roundOff = 60000L - currentTime%60000;
        Timestamp hour = new Timestamp(currentTime+roundOff);
        
        // Version 0 returns one row per instance (index, in, out); other versions return three
        // rows (indexes, in, out) with one column per instance. ifIndexCol collects the indexes
        // from whichever layout applies.
        int colCount = (version==0) ? result.length:result[0].length;
        int[] ifIndexCol = new int[colCount];
        for(int i=0;i<colCount;i++)
        ifIndexCol[i] = (version==0) ? Integer.parseInt(result[i][0]) : Integer.parseInt(result[0][i]) ;
        DataObject dObj = null;
        try
        {
            dObj = DataAccess.constructDataObject();
        } catch (DataAccessException dae)
        {
            LOGGER.log(Level.INFO, "DataAccessException while constructing DataObject {0}", dae.getMessage());
            dae.printStackTrace();
            return;
        }
        
        // Each pass rebuilds the counters for one stored interface; ifInByteCnt and ifOutByteCnt
        // are reset because they are declared outside the loop.
        for( Long ifInd : interfaceVsOidInstances.keySet())
        {
            long bps=0,bpsOut=0,bpsIn=0,ifTotBytes=0,ifOutBytes=0,ifInBytes=0;
            ifOutByteCnt=0;ifInByteCnt=0;
            
            Row row = new Row("Live_Report_Hr");
            row.set("RID",rid);
            row.set("HOUR",hour);
            row.set("IF_IND",ifInd);
            
            // The previous sums are read before being replaced below; null means this interface
            // has no earlier sample.
            ifPrevInCnt = ifInMap.get(ifInd);
            ifPrevOutCnt = ifOutMap.get(ifInd);
            int[] instances = interfaceVsOidInstances.get(ifInd);
            
            try
            {
                for (int instance : instances)
                {
                    // binarySearch requires ifIndexCol in ascending order, so the fetcher's result
                    // must be sorted by instance index; instances missing from the result add
                    // nothing.
                    int i = Arrays.binarySearch(ifIndexCol,instance);
                    if (i > -1)
                    {
                        if (version != 0)
                        {
                            //result[0] is same as ifIndexCol , hence index is fixed to 0
                            ifInByteCnt += Long.parseLong(result[1][i]);
                            ifOutByteCnt += Long.parseLong(result[2][i]);
                        } else
                        {
                            //where result[i][0] is same as ifIndexCol array
                            ifInByteCnt += Long.parseLong(result[i][1]);
                            ifOutByteCnt += Long.parseLong(result[i][2]);
                        }
                    }
                }
                LOGGER.log(Level.FINER, "{0} {1} {2} ", new Object[]{rid, hour, ifInd});
            }
            catch(NumberFormatException e)
            {
                LOGGER.log(Level.INFO, "NumberFormatException while parsing ifInOct and ifOutOct in scheduler {0}", e.getMessage());
                e.printStackTrace();
                // Skipping here leaves the old counters in ifInMap and ifOutMap, so the next
                // sample is measured against the last good values.
                continue;
            }
            // The new sums are stored even when no row is written, which makes them the baseline
            // on an interface's first sample.
            ifInMap.put(ifInd,ifInByteCnt); 
            ifOutMap.put(ifInd,ifOutByteCnt);
            
            if(ifPrevInCnt != null && ifPrevOutCnt != null)
            {
                ifInBytes = ifInByteCnt - ifPrevInCnt;
                ifOutBytes = ifOutByteCnt - ifPrevOutCnt;
                ifTotBytes = ifInBytes + ifOutBytes;
                
                // Integer division in bits per second: 750000 bytes in over 60 s gives 750000*8/60
                // = 100000 bps.
                bpsIn = (ifInBytes*8/duration);
                bpsOut = (ifOutBytes*8/duration);
                bps = bpsIn + bpsOut;
                
                // A negative delta means a counter went backwards, so no row or alert is produced
                // for this interface this cycle.
                if(ifInBytes >=0 && ifOutBytes>=0)
                {
                    row.set("DURATION",duration);
                    row.set("BYTES_INBOUND",ifInBytes);
                    row.set("BYTES_OUTBOUND",ifOutBytes);
                    row.set("TOTAL_BYTES",ifTotBytes);
                    row.set("BPS_IN",bpsIn);
                    row.set("BPS_OUT",bpsOut);
                    row.set("BPS", bps);
                    
                    try{
                        dObj.addRow(row);
                    }catch(DataAccessException dae)
                    {
                        LOGGER.log(Level.INFO, "DataAccessException while adding a Row Object of 'Live_Report_Hr' into DataObject {0} ", dae.getMessage());
                        dae.printStackTrace();
                        try{
                          // On a failed add the row is removed again so the batch stays
                          // consistent.
                          dObj.deleteRow(row);
                        }catch(DataAccessException dae1){dae1.printStackTrace();}
                    }
                    Map bwAlert = new HashMap();
                    bwAlert.put("RESOURCENAME",resName);
                    bwAlert.put("RESOURCE",resName);
                    bwAlert.put("IF_INDEX",ifInd); 
                    bwAlert.put("IF_NAME",interfaceIdMap.get(ifInd));   
                    bwAlert.put("BPS_IN", bpsIn);
                    bwAlert.put("BPS_OUT", bpsOut);
                    bwAlert.put("BPS", bps); 
                    double[] speed = ifSpeedMap.get(ifInd);
                    // Inbound uses the downlink slot and outbound the uplink slot: bpsIn 512000
                    // with speed[1] 1000 gives 512000*100/(1000*1024) = 50 percent.
                    long bps_in_perc = (long)( (bpsIn * 100)/(speed[1]*1024) );
                    long bps_out_perc = (long)( (bpsOut * 100)/(speed[0]*1024) );
                    long bps_perc = (long)( (bps * 100)/((speed[0]+speed[1])*1024) );
                    bwAlert.put("BPS_IN_PERC", bps_in_perc);
                    bwAlert.put("BPS_OUT_PERC", bps_out_perc);  
                    bwAlert.put("BPS_PERC", bps_perc);    
                    
                    LOGGER.log(Level.FINER, "bwAlert {0} ", bwAlert.toString());   
                    
                    try
                    {
                      // Each stored interface sample publishes its own bandwidth event carrying
                      // the rates and percentages.
                      NotificationEngine.getInstance().publish(bwAlert, 1);
                    } catch (NotifierException ne)
                    {
                      ne.printStackTrace();
                    }

                    // Only WAN interfaces contribute to the device row, so internal traffic is not
                    // counted twice.
                    if(wanIfIndex.contains(ifInd))
                    {
                     devInBytes +=ifInBytes;
                     devOutBytes +=ifOutBytes;
                    }
                }
                else
                {
                    if(wanIfIndex.contains(ifInd))
                    {
                        // A reset on any WAN interface would understate the device totals, so the
                        // device row is suppressed for this cycle.
                        isWANCntReset = true;
                    }
                    String msg = (ifInBytes < 0) ? "ifInOctet has been reset" : "ifOutOctet has been reset";
                    LOGGER.log(Level.WARNING, " {0} for rid {1}, so I skipped inserting data into Live_Report_Hr for ifIndex {2} and 0", new Object[]{msg, rid, ifInd});
                }
            }
            else
            {
               LOGGER.log(Level.FINER, " Skipping insert this time for IF_INDEX {0} , but storing value {1} {2} ", new Object[]{ifInd, ifInByteCnt, ifOutByteCnt});
            }
        }//end of for() loop
        
        // On an interface's first sample devInBytes stays 0, so the device row is written with
        // zero traffic.
        if(!isWANCntReset)
        {
            Row devrow = new Row("Live_Report_Hr");
            devrow.set("RID",rid);
            devrow.set("HOUR",hour);
            devrow.set("DURATION",duration);
            devrow.set("IF_IND",0L);
            devrow.set("BYTES_INBOUND",devInBytes);
            devrow.set("BYTES_OUTBOUND",devOutBytes);
            devrow.set("TOTAL_BYTES",(devInBytes+devOutBytes));
            devrow.set("BPS_IN",((devInBytes*8)/duration));
            devrow.set("BPS_OUT",((devOutBytes*8)/duration));
            devrow.set("BPS",(((devInBytes+devOutBytes)*8)/duration));

            try
            {
                dObj.addRow(devrow);
                LOGGER.log(Level.FINER, "{0} {1} 0 ", new Object[]{rid, hour});
            }
            catch(DataAccessException dae)
            {
               LOGGER.log(Level.INFO, "Exception while adding device specific row into Live_Report_Hr");
               dae.printStackTrace();
            }
        }
        
        // A previous batch is pending, so it is sent together with this one. After a second
        // failure both are dropped by the finally block, which leaves only one retry per failed
        // batch.
        if(dataObject != null)
        {
            try
            {
              dataObject.append(dObj);
              DataAccess.add(dataObject);
            }
            catch(DataAccessException dae)
            {
              LOGGER.log(Level.INFO, "Consecutive DataAccessException while storing data into DB, so dropping the DataObject {0} ", dae.getMessage());
              LOGGER.log(Level.INFO, "DataObject that I tried to Insert is {0}",dataObject);
              dae.printStackTrace();
              // Returning here also skips the one-time task group until a later store succeeds.
              return;
            }
            finally
            {
              dataObject = null;
            }
        }
        else
        {
            try
            {
                DataAccess.add(dObj);
            }
            catch(DataAccessException dae)
            {
              LOGGER.log(Level.INFO, "DataAccessException while storing data into DB, Will try to insert this DataObject in the next cycle {0} ", dae.getMessage());
              LOGGER.log(Level.INFO, "DataObject that I tried to Insert is {0}",dObj);
              dae.printStackTrace();
              // Kept for one retry in the next cycle, when it is merged with that cycle's rows.
              dataObject = dObj;
              return;
            }
        }
        
                
        // Runs only after a successful store, at the first stored sample whose rounded minute is a
        // multiple of five; until then the flag stays set and is checked again each cycle.
        if(runHourlyTask)//Do the rest of the population only once
        {
          int mins = hour.getMinutes();
          if(mins%5 == 0)//At every 5(5,10,15,20 etc) minutes past the hour
          {
              runHourlyTask = false;
              PacketUtil.executeTaskGroups(new String[]{"ConfigurationTablePopulator-4"});
          }  
        }
    
    }

    /**
     * Writes zero-traffic rows for the current rounded minute, one per discovered interface plus
     * the device row IF_IND 0, with the nominal interval as duration. Nothing is written when
     * discovery has not run, apart from the device row.
     */
    private void insertZeroValues()
    {
        DataObject dObj = null;
        long currentTime = System.currentTimeMillis();
        long roundOff = 60000L - currentTime%60000;
        Timestamp hour = new Timestamp(currentTime+roundOff);
        int duration = interval*60;
        try
        {
            dObj = DataAccess.constructDataObject();
        }
        catch(DataAccessException dae)
        {
            LOGGER.log(Level.INFO, "Exception while adding device specific row into Live_Report_Hr");
            dae.printStackTrace();
        }
        
        Row row = new Row("Live_Report_Hr");
        row.set("RID",rid);
        row.set("HOUR",hour);
        row.set("DURATION",duration);
        row.set("BYTES_INBOUND",0L);
        row.set("BYTES_OUTBOUND",0L);
        row.set("TOTAL_BYTES",0L);
        row.set("BPS_IN",0L);
        row.set("BPS_OUT",0L);
        row.set("BPS", 0L);
        
        for(Long ifInd : interfaceVsOidInstances.keySet())
        {
            // Each interface gets its own clone of the template row, so setting IF_IND does not
            // change rows already added.
            Row temp = (Row)row.clone();
            temp.set("IF_IND",ifInd);            
            try{
                dObj.addRow(temp);
                LOGGER.log(Level.FINER, "{0} {1} {2} ", new Object[]{rid, hour, ifInd});
            }catch(DataAccessException dae)
            {
                LOGGER.log(Level.INFO, "DataAccessException while adding ZERO value row into DataObject for RID {0} IF_INDEX {1}", new Object[]{rid, ifInd});
                dae.printStackTrace();
            }
        }
        Row temp = (Row)row.clone();
        temp.set("IF_IND",0L);
        try{
            dObj.addRow(temp);
            LOGGER.log(Level.FINER,"{0} {1} 0 ", new Object[]{rid, hour});
        }catch(DataAccessException dae)
        {
            LOGGER.log(Level.INFO, "DataAccessException while adding ZERO value row into DataObject for RID {0} IF_INDEX {1}", new Object[]{rid, 0L});
            dae.printStackTrace();
        }

        try
        {
            DataAccess.add(dObj);
        }catch(DataAccessException dae)
        {
            LOGGER.log(Level.INFO, "DataAccessException while storing ZERO value data into DB for RID {0}", rid);
            dae.printStackTrace();
        }
    }

    /**
     * Reads the LiveReports OIDs through the SNMP fetcher: first names, then in zone mode the
     * interface-to-zone map, then speeds when configured, then the address table. It resolves each
     * name to a stored IF_INDEX, creating missing ones, and fills interfaceVsOidInstances. Any
     * FetcherException leaves the caller to clear the map and retry on the next run.
     */
    private void populateInterfaces() throws FetcherException
    {
        SnmpFetcher sf = (SnmpFetcher) dman.getFetcher(rid + "-snmp");
        
        Profile prof = dman.getProfile(rid);
        Report rep = prof.getReport("LiveReports");
        
        String ifSpeedOid = rep.getProperty("ifSpeed");
        // In zone mode the name table is keyed by zone index, otherwise by interface index; the
        // same key column is paired with ifSpeed below.
        String zoneIndexOid = isZoneBased ? rep.getProperty("zoneIndexOid") : rep.getProperty("ifIndexOid");
        String zoneNameOid = isZoneBased ? rep.getProperty("zoneNameOid") : rep.getProperty("ifNameOid");
 
        String[][] ipAddrTable = (String[][])null;
        String[][] ifSpeed_InIfTable = (String[][])null;
        String[][] IfIdVsZoneId = (String[][])null;
        String[][] zoneIdVsZoneName = sf.getTableOid(new String[]{zoneIndexOid,zoneNameOid});
        // Names are cleaned in place, so the loop below and updateInterfaceInfo both see the
        // cleaned names.
        processZoneNames(zoneIdVsZoneName);

        Map<Integer,Integer> interfaceIdVsZoneId = new HashMap<Integer,Integer>();
        if(isZoneBased)
        {
            // Each row is {interface index, zone index}, which lets zone members be collected
            // below.
            IfIdVsZoneId = sf.getTableOid(new String[]{rep.getProperty("ifIndexOid"),rep.getProperty("ifZoneOid")});
            for(String[] temp1:IfIdVsZoneId)
            interfaceIdVsZoneId.put(Integer.valueOf(temp1[0]),Integer.valueOf(temp1[1]));
        }
        
        if(ifSpeedOid != null)
        {
            try
            {
                ifSpeed_InIfTable = sf.getTableOid(new String[]{zoneIndexOid, ifSpeedOid});      
            }
            catch(FetcherException fe)
            {
                LOGGER.log(Level.INFO, "FetcherException while getting data from RFC1213-MIB.ifTable {0}", fe.getMessage());
                throw fe;
            }
        }
        
        String ipTableIndex = rep.getProperty("ipAdEntIfIndex");
        String ipTableAddr = rep.getProperty("ipAdEntAddr");
        String ipTableMask = rep.getProperty("ipAdEntNetMask");
        try
        {
            ipAddrTable = sf.getTableOid(new String[]{ipTableIndex, ipTableAddr, ipTableMask});      
        }
        catch(FetcherException fe)
        {
            LOGGER.log(Level.INFO, "FetcherException while getting data from RFC1213-MIB.ipAddrTable {0}", fe.getMessage());
            throw fe;
        }
       
        for(String[] temp: zoneIdVsZoneName)
        {
            String zoneName = temp[1];
            int zoneId = Integer.parseInt(temp[0]);
            // A name already known maps straight to its stored IF_INDEX; only unknown names go
            // through addNewInterface.
            Long if_index = interfaceInfoMap.get(zoneName);
            if(if_index == null)
            {
                if_index = addNewInterface(zoneName, ifSpeed_InIfTable, ipAddrTable, zoneId, interfaceIdVsZoneId);
                // A null result means no usable address matched this index, and the name gets no
                // entry in interfaceVsOidInstances.
                if(if_index == null)
                {
                   LOGGER.log(Level.INFO, "The interface {0} is not added as this should be a switchPort", zoneName);
                   continue;
                }
            }
            
            if(isZoneBased)
            {
                // The array is sized to hold every known interface, so any zone fits.
                int[] arr = new int[interfaceIdVsZoneId.size()];
                int count = 0;

                Set<Integer> keySet = interfaceIdVsZoneId.keySet();
                for (Integer entry : keySet)
                {
                    if (interfaceIdVsZoneId.get(entry).equals(zoneId))
                        arr[count++] = entry;
                }
                int[] interfaces = new int[count];
                System.arraycopy(arr, 0, interfaces, 0, count);
                interfaceVsOidInstances.put(if_index,interfaces);
            }
            else
            {
                // Outside zone mode the SNMP index itself is the only instance to sum.
                interfaceVsOidInstances.put(if_index,new int[]{zoneId});   
            }
        }   
        
        // Runs after every discovery, using the InterfaceInfo rows that now include any new
        // interfaces.
        findWANInterfaces(interfaceInfoMap);

        if(updateInterfaceInfo)
        {
            // Cleared first, so the write-back below happens once per instance even if discovery
            // runs again.
            updateInterfaceInfo = false;//Do the rest of the population only once
            updateInterfaceInfo(interfaceIdVsZoneId, zoneIdVsZoneName, ipAddrTable,ifSpeed_InIfTable);
        }
    }

    /**
     * Loads {IF_UPLINK_SPEED, IF_DOWNLINK_SPEED} per stored interface, and {BANDWIDTH,
     * UP_LINK_SPEED} from the resource row under key 0. If the first query fails the map stays
     * empty, and run() calls this again next cycle.
     */
    private void populateIfSpeedMap()
    {
        SelectQueryImpl sel = new SelectQueryImpl(new Table("InterfaceInfo"));
        sel.addSelectColumn(new Column("InterfaceInfo","*"));
        Criteria crit = new Criteria(new Column("InterfaceInfo", "RID"),rid,QueryConstants.EQUAL);
        sel.setCriteria(crit);
        
        Iterator<Row> iter = null;
        
        try{
            DataObject dObj = DataAccess.get(sel);
            iter = dObj.getRows("InterfaceInfo");
        }
        catch(DataAccessException dae)
        {
            LOGGER.log(Level.INFO, "DataAccessException while fetching data from InterfaceInfo");
            dae.printStackTrace();
            return;
        }

        while(iter.hasNext())
        {
            Row r = iter.next();
            Long if_index = (Long)r.get("IF_INDEX");
            double[] speed = new double[2];
            speed[0] = ((Float)r.get("IF_UPLINK_SPEED")).floatValue();
            speed[1] = ((Float)r.get("IF_DOWNLINK_SPEED")).floatValue();
            ifSpeedMap.put(if_index,speed);
        }
        
        sel = new SelectQueryImpl(new Table("Resources"));
        sel.addSelectColumn(new Column("Resources","*"));
        crit = new Criteria(new Column("Resources","RESOURCEID"),rid,QueryConstants.EQUAL);
        sel.setCriteria(crit);
        
        try{
            DataObject dObj = DataAccess.get(sel);
            Row r = dObj.getFirstRow("Resources");//will fetch only one row
            double[] speed = new double[2];
            speed[0] = ((Float)r.get("BANDWIDTH")).floatValue();
            speed[1] = ((Float)r.get("UP_LINK_SPEED")).floatValue();
            ifSpeedMap.put(0L,speed);
        }
        catch(DataAccessException dae)
        {
            LOGGER.log(Level.INFO, "DataAccessException while fetching data from Resources");
            dae.printStackTrace();
            return;
        }        
    }
    
    /**
     * Registers an SNMP name that has no stored IF_INDEX yet. The first address with a non-zero
     * value whose index matches zoneId, with its mask, is required; without one nothing is stored
     * and null is returned.
     */
    private Long addNewInterface(String zoneName,String[][] ifSpeed_InIfTable, String[][] ipAddrTable,int zoneId,Map<Integer,Integer> interfaceIdVsZoneId)
    {
       String ifIP="";
       String ifMask="";
       // Default passed when the speed table is absent or has no row for this index.
       String speed = "1048576";
       
       Long if_index = null;
       
       if(ifSpeed_InIfTable != null)
       {
           for (int i = 0; i < ifSpeed_InIfTable.length; i++)
           {
               try
               {
                   // There is no break, so the last matching row wins; unparsable rows are logged
                   // and skipped.
                   if(Integer.parseInt(ifSpeed_InIfTable[i][0]) == zoneId)
                   speed = ifSpeed_InIfTable[i][1];
               }
               catch(NumberFormatException nfe)
                {
                     LOGGER.log(Level.INFO, "NumberFormatException while finding ifSpeed for interface/zone {0}", zoneName);               
                }
           }
       }
       
        if(ipAddrTable != null)
        {
            for (int i = 0; i < ipAddrTable.length; i++)
            {
                // In zone mode the address table's index is an interface index, so it is
                // translated to its zone before comparing.
                int zoneIdFromIPTable = (isZoneBased) ? interfaceIdVsZoneId.get(Integer.valueOf(ipAddrTable[i][0])).intValue() : Integer.parseInt(ipAddrTable[i][0]);
                if (zoneIdFromIPTable == zoneId)//found a match for an interfaces list
                {
                    String ip = ipAddrTable[i][1];
                    long l = IPRange.getAddrLong(ip);
                    // Addresses whose long value is zero are passed over. The break keeps only the
                    // first usable address, so at most one address and mask are stored.
                    if (l != 0L) { //do not usually add the loopback interface
                           ifIP += "," + ip;
                           ifMask += "," + ipAddrTable[i][2];
                           break;
                    }
                }
            }
            
            if(ifMask.length()>1)
              ifMask = ifMask.substring(1);
            if(ifIP.length()>1) //make sure no comma(,) is added to the DB
            {
              ifIP = ifIP.substring(1);

              try
              {
                  // Both maps are updated only when the cache manager returns without an
                  // exception, so a failed insert leaves if_index null.
                  if_index = FACacheManager.getInstance().addNewInterface(rid, zoneName, ifIP, speed, ifMask);
                  interfaceInfoMap.put(zoneName, if_index);
                  interfaceIdMap.put(if_index, zoneName);
              } catch (DataAccessException dae)
              {
                  dae.printStackTrace();
              }
            }
        }  
       return if_index; 
    }
    
    /**
     * Marks as WAN each stored interface with at least one address outside the intranet ranges,
     * which is checked only when departments are configured. If none qualifies, every stored
     * interface is treated as WAN. Entries are only added, never removed.
     */
    private void findWANInterfaces(Map<String, Long> interfaceInfoMap)
    {
        
        SelectQueryImpl sel = new SelectQueryImpl(new Table("InterfaceInfo"));
        sel.addSelectColumn(new Column("InterfaceInfo","*"));
        Criteria resCrit = new Criteria(new Column("InterfaceInfo", "RID"),rid, QueryConstants.EQUAL);
        sel.setCriteria(resCrit);
        
        DataObject dObj = null;
        Iterator iter = null;
        try{
            dObj = DataAccess.get(sel);
            iter = dObj.getRows("InterfaceInfo");
        }
        catch(DataAccessException dae)
        {
          dae.printStackTrace();
          return;
        }

        if(DepartmentUtil.isDeptAdded())
        {
            while (iter.hasNext())
            {
                Row r = (Row) iter.next();
                Long if_index = (Long) r.get("IF_INDEX");
                String addr = (String) r.get("IF_IP");
                // IF_IP may hold several comma-separated addresses; one external address is enough
                // to mark the interface.
                String[] addrs = addr.split(",");
                boolean isInternal = false;
                for (String ip : addrs)
                {
                    isInternal = DepartmentUtil.isInIntranetRange(rid, ip);
                    if (isInternal == false)
                    {
                        wanIfIndex.add(if_index);
                        break;
                    }
                }
                LOGGER.log(Level.FINER, "Rid {0} IF_INDEX {1} addr {2} isInternal {3}", new Object[]{rid, if_index, addr, isInternal});
            }
        }
        
        if(wanIfIndex.isEmpty())//just add all to the set
        {
            try{
               // The first iterator may already be consumed, so the rows are fetched again from
               // the same DataObject.
               iter = dObj.getRows("InterfaceInfo"); 
            }
            catch(DataAccessException dae)
             {
                dae.printStackTrace();
                return; 
             }
            while(iter.hasNext())
            {
               Row r = (Row)iter.next();
               Long if_index = (Long)r.get("IF_INDEX");
               wanIfIndex.add(if_index);
            }
        }
    }

    /**
     * Writes the discovered addresses, masks, name and summed speed of each interface back through
     * the cache manager. It then stores the summed WAN speed as the device's BANDWIDTH and
     * UP_LINK_SPEED.
     */
    private void updateInterfaceInfo(Map<Integer,Integer> interfaceIdVsZoneId, String[][] zoneIdVsZoneName,String[][] ipAddrTable, String[][] ifSpeed_InIfTable)
    {
        // The ipTable indexes are searched one by one, as those rows arrive ordered by address.
        // The ifSpeed indexes are searched with binarySearch, so those rows must arrive sorted by index.
        int[] ipTableIndexes = new int[ipAddrTable.length];
        int count = 0;
        for (String[] entry : ipAddrTable)
        {
            ipTableIndexes[count++] = Integer.parseInt(entry[0]);
        }
        int[] ifSpeedIndexes = null;
        if(ifSpeed_InIfTable != null)
        {
            count = 0;
            ifSpeedIndexes = new int[ifSpeed_InIfTable.length];
            for(String[] entry : ifSpeed_InIfTable)
            {
                ifSpeedIndexes[count++] = Integer.parseInt(entry[0]);
            }
        }

        double devSpeed = 0;
        
        for( Long if_Index : interfaceVsOidInstances.keySet())
        {
            int[] instances = interfaceVsOidInstances.get(if_Index);
            String ifIP="";
            String ifMask="";
            String ifName = "";
            int ipTableIndex = -1;
            // in Kbps, as the interface and device speeds are kept (ifSpeed reads bits per second)
            double ifSpeed = 0;
            for(int instance : instances)
            {
                // Every instance of the interface contributes its usable address and mask, so a
                // zone can end up with several comma-separated addresses.
                int found = findIndex(ipTableIndexes,instance);
                if (found >= 0)//found match, just update ALL details
                {
                    ipTableIndex = found;
                    String ipAddress = ipAddrTable[ipTableIndex][1];
                    long l = IPRange.getAddrLong(ipAddress);
                    if (l != 0L)//take care of loopback interface
                    {
                        ifIP += "," + ipAddrTable[ipTableIndex][1];
                        ifMask += "," + ipAddrTable[ipTableIndex][2];
                    }
                }
                if(ifSpeedIndexes != null)
                {
                    // A lookup that misses returns a negative value, and that instance adds no
                    // speed.
                    int ifSpeedIndex = Arrays.binarySearch(ifSpeedIndexes,instance);
                    if(ifSpeedIndex >= 0)
                    {
                        // Dividing by 1024.0 turns bits per second into the stored unit: two
                        // members at 100000000 each give 97656.25 + 97656.25 = 195312.5.
                        ifSpeed += Long.parseLong(ifSpeed_InIfTable[ifSpeedIndex][1]) / 1024.0;
                    }
                }
            }
            // ipTableIndex holds the last instance that was found. The name is looked up only
            // if any instance was found.
            if(ipTableIndex >= 0)//Touch ipAdDescr table only IF the above ipTable has valid entries
            {
                // The name comes from the index of the last matching address row, translated to a
                // zone in zone mode; if several name rows match, the last one wins.
                int zoneId = (isZoneBased) ? interfaceIdVsZoneId.get(Integer.valueOf(ipAddrTable[ipTableIndex][0])).intValue() : Integer.parseInt(ipAddrTable[ipTableIndex][0]);
                for (String[] entry : zoneIdVsZoneName)
                {
                    if (zoneId == Integer.parseInt(entry[0])) {
                        ifName = entry[1];//ipAddrTable does not have name, get it from likes same index
                    }
                }
            }
            if(ifMask.length()>1)
              ifMask = ifMask.substring(1);

            if(ifIP.length()>1) //make sure no comma(,) is added to the DB
            {
               ifIP = ifIP.substring(1);
               // The same summed speed is sent as both uplink and downlink; interfaces without a
               // usable address are not updated, though their speed still counts below.
               FACacheManager.getInstance().updateInterfaceDetails(null,rid.toString(),ifName,(ifSpeed+""),(ifSpeed+""),ifIP,ifMask);
            }
            
            if(wanIfIndex.contains(if_Index))
            {
               devSpeed += ifSpeed;//update total resource(device) speed
            }
        }
        
        // Zero means no WAN interface had a known speed, and the Resources row is left unchanged.
        if(devSpeed > 0)
        {
            UpdateQuery uquery = new UpdateQueryImpl("Resources");
            Criteria crt = new Criteria(new Column("Resources","RESOURCEID"),rid,QueryConstants.EQUAL);
            uquery.setCriteria(crt);
            uquery.setUpdateColumn("BANDWIDTH",devSpeed);
            uquery.setUpdateColumn("UP_LINK_SPEED",devSpeed);
            LOGGER.log(Level.INFO, " Updating Resources table for rid {0} UP_LINK_SPEED {1} DOWN_LINK_SPEED {2}", new Object[]{rid, devSpeed,devSpeed});
            try
            {
                DataAccess.update(uquery);
            } catch(DataAccessException dae)
            {
               LOGGER.log(Level.INFO, "DataAccessException while updating Resources.UP_LINK_SPEED {0}  Resources.BANDWIDTH {1} for rid {2}", new Object[]{devSpeed, devSpeed, rid});
               dae.printStackTrace();
            }
        }        
    }
    
    /**
     * Linear search returning the position of the first equal element, or -1, so it needs no sort
     * order.
     */
    private static int findIndex(int[] indexes, int key)
    {
        for (int i = 0; i < indexes.length; i++)
        {
            if (indexes[i] == key)
                return i;
        }
        return -1;
    }

    /**
     * Replaces each name in column 1 with its cleaned form, changing the caller's array.
     */
    private void processZoneNames(String[][] zoneIdVsZoneName)
    {
        for(int i=0;i<zoneIdVsZoneName.length;i++)
            zoneIdVsZoneName[i][1] = getIfName(zoneIdVsZoneName[i][1]);
    }

    /**
     * When a quote appears after position 0 and a later quote exists, the text between the first
     * and last quote is kept, so "Port 'ge-0/0/1' up" becomes "ge-0/0/1". A '(' after position 0
     * then cuts the text one character before it and trims: "eth0 (WAN)" becomes "eth0".
     */
    private String getIfName(String ifDesc)
    {
          if(ifDesc.indexOf("'") > 0 && ifDesc.indexOf("'") < ifDesc.lastIndexOf("'"))
          {
              ifDesc = ifDesc.substring(ifDesc.indexOf("'")+1,ifDesc.lastIndexOf("'"));
          }
          if(ifDesc.indexOf("(") > 0)
              ifDesc = ifDesc.substring(0,ifDesc.indexOf("(")-1).trim();
          return ifDesc;
    }
    
    /**
     * Logs at INFO the discovered IF_INDEX-to-instances mapping and the WAN set, right after each
     * discovery.
     */
    private void printAllProperties()
    {
       LOGGER.log(Level.INFO, "RID {0} interfaceVsOidInstances -- InterfaceInfo.IF_INDEX and their mapping to IF-MIB.ifIndex", rid);
       for(Long l:interfaceVsOidInstances.keySet())
       LOGGER.log(Level.INFO, " InterfaceInfo.IF_INDEX {0} is mapped to instances {1}", new Object[]{l,Arrays.toString(interfaceVsOidInstances.get(l))});
       
       LOGGER.log(Level.INFO, "RID {0} wanIfIndex List  -- id's of Outside Interface as in InterfaceInfo", rid);
       for(Long l:wanIfIndex)
       LOGGER.log(Level.INFO, " {0} ",l);
    }
}
