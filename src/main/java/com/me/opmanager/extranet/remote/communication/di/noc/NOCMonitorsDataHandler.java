/*
 * Loads archive zip files sent by probes into the central database. Requests arrive as Properties
 * holding fileName, zipFileName and regionID through setRequest, and at startup doStartupArchiving
 * also queues each zip file already under archivedata/zip/<region>; while that scan runs, new
 * requests are parked in incomingQueue and merged afterwards. A single OpmeeArchiveProcessor
 * thread runs the scan, then takes items from processingQueue and hands each one to a fixed thread
 * pool. There dumpData unzips the one entry, loads it into a named table or into an archive table
 * picked from MetaTable, and then deletes or moves the zip depending on the outcome.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.me.opmanager.server.dataarchiver.historic.DumpHistoricCentralData;
import com.adventnet.me.opmanager.server.dataarchiver.historic.HistoricDataConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPRegionalCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPRegionalCommBE;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.RegionalServerHandler;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.server.util.DBDumpUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jcifs.smb.SmbFile;

/**
 * This Singleton handles all the data synchronization to DB. <br>
 * All the Probes periodically synchronize data to this class in the form of individual archived files.
 * <br> For every sync request, the case will be added to the processing queue and then it will hand it over to the worker threads to process.
 */
public class NOCMonitorsDataHandler implements ModuleListener {
    /**
     * Reset to null by shutDown, so the next getInstance builds and registers a new handler.
     */
    private static NOCMonitorsDataHandler dataHandler = null;

    /**
     * Synchronized so only one caller constructs the handler; initialize runs after the field is
     * assigned because it registers dataHandler itself for notifications.
     */
    public static synchronized NOCMonitorsDataHandler getInstance()
    {
        if(dataHandler == null)
        {
            dataHandler = new NOCMonitorsDataHandler();
            dataHandler.initialize();
        }
        return dataHandler;
    }
    private static final int MODULEID = 20;
    private static final int BUFFER = 4096;

    private SPPRegionalCommAPI commApi = null;
    /**
     * Floor for the pool size; the constructor may raise it.
     */
    private int workerCount = 10;
    /**
     * Created by the processor thread only after the startup scan finishes; until then it is null,
     * which shutDown checks.
     */
    ExecutorService executor = null;

    /**
     * processingQueue feeds the worker pool; incomingQueue holds requests that arrive while
     * processingStartupArchive is set.
     */
    BlockingQueue<Properties> processingQueue = new LinkedBlockingQueue<Properties>();
    BlockingQueue<Properties> incomingQueue = new LinkedBlockingQueue<Properties>();
    boolean processingStartupArchive = false;

    private NOCMonitorsDataHandler()
    {
        int probeCount = RegionalServerHandler.getInstance().getRegionalServerCount();
        // One extra worker per 20 regional servers, by integer division, so Math.round has nothing
        // to round: 250 servers gives 12 workers, while 150 gives 7 and the floor of 10 stays.
        int dyThreadCount = Math.round(probeCount/20);
        if(dyThreadCount>workerCount){
            workerCount = dyThreadCount;
        }
    }
    private void initialize(){
        try {
            SPPNOCHandler.getInstance().registerForNotification(MODULEID,dataHandler);
        } catch (Exception exp) {
            DistributedLogManager.archive.fail("Error while registering for monitor events : ",exp);
        }
        // One thread does the startup scan first and then dispatches queued work until an
        // exception ends its loop.
        new Thread(new OpmeeArchiveProcessor()).start();
    }

    private void doStartupArchiving(){
        commApi = SPPRegionalCommBE.getInstance();
        String zipDir = FileHandler.getFilePath("archivedata"+File.separator+"zip");
        // A jcifs SMB URL needs a trailing slash to be treated as a directory.
        if(zipDir.startsWith("smb")){
            zipDir += "/";
        }
        FileHandler dataDir = new FileHandler(zipDir);
        if(!dataDir.exists()){
            try {
                dataDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Entries are either java.io.File or jcifs SmbFile objects, depending on where archivedata
        // lives, hence the instanceof checks below.
        Object[] probeDirs =  dataDir.listFiles();
        if(probeDirs == null){
            DistributedLogManager.archive.log("No archive files present for startup archiving",3);
            return;
        }
        DistributedLogManager.archive.log("Going to process existing archive files ..",3);

        try {
            for(Object file : probeDirs)
            {
                if((file instanceof File && ((File)file).isDirectory()) || (file instanceof SmbFile && ((SmbFile)file).isDirectory()))
                {
                    // Once shutdown has started, the remaining region directories are skipped
                    // rather than queued.
                    if(((SPPRegionalCommBE)commApi).shutDownCalled())
                    {
                        continue;
                    }
                    // From here on setRequest diverts new requests to incomingQueue, so they queue
                    // behind the files found on disk.
                    processingStartupArchive = true;

                    FileHandler probeZipDir = null;
                    String regionID = null;
                    if(file instanceof SmbFile){
                        regionID = ((SmbFile)file).getName();
                        // jcifs reports directory names with a trailing slash, so "R1/" becomes
                        // the region ID "R1".
                        regionID = regionID.substring(0,regionID.length()-1);
                    }else{
                        regionID = ((File)file).getName();
                    }
                    probeZipDir = new FileHandler(zipDir+File.separator+regionID);
                    try {

                        Object[] zipFiles = probeZipDir.listFiles();
                        for(Object archiveFile : zipFiles)
                        {
                            FileHandler zipFile = new FileHandler(archiveFile.toString());
                            if(zipFile.isFile())
                            {
                                String zipFileName = zipFile.getAbsolutePath().replace("\\", "/");
                                Properties archiveProp = new Properties();
                                archiveProp.setProperty("fileName",zipFile.getName());
                                archiveProp.setProperty("zipFileName",zipFileName);
                                archiveProp.setProperty("regionID",regionID);
                                // Nothing queued here is processed yet, because the executor is
                                // created only after this method returns.
                                processingQueue.put(archiveProp);
                                DistributedLogManager.archive.log("StartUp: Processing existing archive file "+zipFileName,3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the flag and draining incomingQueue under the same lock that setRequest takes
        // means no request can be added to incomingQueue after this drain.
        synchronized(this){
        processingStartupArchive = false;
        if(incomingQueue.size()>0)
        {
            processingQueue.addAll(incomingQueue);
        }
        }
    }

    @Override
    public int getModuleID() {
        return MODULEID;
    }

    /**
     * Entry point for each sync request; it shares the instance lock with the end of the startup
     * scan.
     */
    public synchronized void setRequest(Properties zipFileMeta) {
        if(processingStartupArchive){
            incomingQueue.add(zipFileMeta);
        }else{
            processingQueue.add(zipFileMeta);
        }
    }

    @Override
    public void setRequest(DataObject dataObj) {
    }

    /**
     * Runs on a pool thread for one queued request: it unzips the file into
     * archivedata/unzip/<region>, loads it, and then decides what happens to the zip file.
     */
    private void dumpData(Properties fileProp){
        boolean dataPersisted = true;
        String errorMessage = null;
        String fileName = fileProp.getProperty("fileName");
        String zipFileName = fileProp.getProperty("zipFileName");
        String probeID = fileProp.getProperty("regionID");

        String unZipDir = FileHandler.getFilePath("archivedata"+ File.separator +"unzip"+File.separator+probeID);
        String unProcessedDir = FileHandler.getFilePath("archivedata"+ File.separator +"unprocessed"+File.separator+probeID);

        FileHandler zipFileHandler =  new FileHandler(zipFileName);

        FileHandler unProcessedHandler = new FileHandler(unProcessedDir);
        FileHandler unZipHandler = new FileHandler(unZipDir);

        // The name must contain ".zip", or substring throws before the try blocks are reached.
        fileName = fileName.substring(0,fileName.indexOf(".zip"));
        StringTokenizer st = new StringTokenizer(fileName, ",");
        String lookupTableName = null;
        String startTime  = null;
        String endTime = null;
        String tableName = null;

        // "X,100,200.zip" gives lookup table X with start 100 and end 200; a name with one or two
        // comma tokens, such as "A_B.zip", keeps only its first token, "A_B", as the table name.
        if(st.countTokens() > 2){
            lookupTableName = (String)st.nextElement();
            startTime  = (String)st.nextElement();
            endTime = (String)st.nextElement();
        }else{
            tableName = (String)st.nextElement();
        }

        // Commas are dropped from the data file name, so "X,100,200" unzips to "X100200".
        String dataFileName = unZipDir+File.separator+fileName.replace(",","");
        java.io.File dataFile = new java.io.File(dataFileName);

        try {
            // Guard against path traversal (zip slip)
            String canonicalDestinationDirPath = unZipHandler.getCanonicalPath();
            String canonicalDestinationfilePath = dataFile.getCanonicalPath();
            // The data file's resolved path must lie strictly inside the region's unzip directory;
            // otherwise the method returns and the zip file is left in place.
            if (! canonicalDestinationfilePath.startsWith(canonicalDestinationDirPath + File.separator)) {
                DistributedLogManager.archive.log("Entry is outside of the target directory: : " + dataFileName, 3);
                return;
            }
        } catch (Exception e) {
            DistributedLogManager.archive.fail("Issue with canonical path", e);
        }

        try {

            if(!unZipHandler.exists()){
                unZipHandler.mkdirs();
            }

            if(!unProcessedHandler.exists()){
                unProcessedHandler.mkdirs();
            }

            // Throws if a size or entry-count limit is exceeded, which lands in the catch below as
            // a failure.
            unZipDataFile(zipFileHandler, dataFile);

            if(lookupTableName == null){
                // Only the text after the first underscore names the table: "A_B" loads into "B".
                tableName =  tableName.substring(tableName.indexOf("_")+1);
                DistributedLogManager.archive.log("NON-ARCHIVE PROCESSING : Data processing into "+tableName+" from "+dataFileName, 3);
                DBDumpUtil.getInstance().loadDataFromFile(dataFileName,tableName,DBDumpUtil.COLUMN_SEPERATOR,null,null,null);
                if(tableName.equals("PolledData")){
                    DBDumpUtil.getInstance().disableProbePDsInCentral(new Long(RegionalServerHandler.getInstance().getRegionalServerInfo(probeID).getProperty("startID")));
                }
                // The unzipped file still existing after the load is taken as a sign that no table
                // was loaded.
                if(dataFile.exists()){
                    DistributedLogManager.archive.log("NON-ARCHIVE FAILED : No Table loaded hence moving this file to unprocessed folder", 3);
                    dataPersisted = false;
                }
            }else{
                // The time window from the file name picks the archive table; a null result counts
                // as a failure.
                tableName = getTable(lookupTableName,Long.parseLong(startTime),Long.parseLong(endTime));
                if(tableName == null){
                    DistributedLogManager.archive.log("ARCHIVE FAILED : No Table present in the Metatable for the Timeframe : "+dataFileName, 3);
                    dataPersisted = false;
                }else{
                    dataPersisted = DBDumpUtil.getInstance().dumpArchiveDataToDB(dataFileName,tableName,lookupTableName,probeID);
                }

                if(HistoricDataConstants.DUMP_HISTORIC_DATA)
                {
                    // When historic dumping is enabled, the zip is queued there on success and
                    // also in the catch below on failure.
                    DumpHistoricCentralData.addZipToQueue(zipFileName,probeID);
                }
            }
        } catch (Exception e){
            String error = e.getMessage();
            // Only exceptions whose message contains "Dump Failed :" set errorMessage, and only
            // those cause the zip to be moved to unprocessed in the finally block.
            if(error != null && error.contains("Dump Failed :")){
                errorMessage = error;
            }
            DistributedLogManager.archive.fail("Error occurred while processing archived data from Probe : "+probeID, e);
            dataPersisted = false;

            if(HistoricDataConstants.DUMP_HISTORIC_DATA)
            {
                DumpHistoricCentralData.addZipToQueue(zipFileName,probeID);
            }
        } finally{
            // On success both the zip and the unzipped file are deleted. On failure only the
            // unzipped file is deleted, and the zip stays where it is unless errorMessage was set.
            if(dataPersisted){
                zipFileHandler.delete();
                dataFile.delete();
            } else {
                dataFile.delete();
                if(errorMessage!=null){
                    DistributedLogManager.archive.fail("ARCHIVE FAILED : Dump archive data file : "+dataFileName+" deleted",null);
                    DistributedLogManager.archive.fail("ARCHIVE FAILED : Moving zipFile : "+zipFileName+" to unprocessed",null);
                    zipFileHandler.renameTo(new FileHandler(unProcessedDir.replace('\\','/')+File.separator+fileProp.getProperty("fileName")).getFile());
                }
            }
        }
    }

    /**
     * Limits of 100,000,000 bytes, applied both to the compressed file size and to the total
     * extracted bytes, and of one entry per zip.
     */
    private long maxBufferSize = 100000000L;
    private int maxFile = 1;

    private void unZipDataFile(FileHandler zipFileHandler, java.io.File dataFile) throws Exception{

        InputStream fis = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        try {

            // The compressed size is checked before any stream is opened.
            long fileSize = ((File)zipFileHandler.getFile()).length();

            if(fileSize > maxBufferSize){
                DistributedLogManager.archive.fail("ARCHIVE FAILED : File Size is too big to process. File Name : "+zipFileHandler.getName() + "File Size : "+fileSize, null);
                throw new IllegalStateException("SecurityViolation : File Size is too big to process");
            }

            fis = zipFileHandler.getInputStream();
            zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry ;
            int entries = 0;
            long total = 0;

            while((entry = zis.getNextEntry()) != null){
                entries++;

                // A second entry throws, so only one data file per zip is ever written.
                if(entries > maxFile){
                    throw new IllegalStateException("SecurityViolation : Too many files to unzip.");
                }
                byte data[] = new byte[BUFFER];
                int count;

                fos = new FileOutputStream(dataFile);
                bos = new BufferedOutputStream(fos,BUFFER);
                // An entry of 100,000,001 bytes throws once total passes the limit; an entry of
                // exactly 100,000,000 bytes ends the loop without an error.
                while(total < maxBufferSize && (count = zis.read(data, 0, BUFFER)) != -1){
                    bos.write(data,0,count);
                    total  += Long.valueOf(count);
                    if(total > maxBufferSize) {
                        throw new IllegalStateException("SecurityViolation : File being unzipped is too big.");
                    }
                }
                bos.flush();
            }
            if(bos!=null){
                bos.close();
            }
            if(fos!=null){
                fos.close();
            }
        }catch (Exception e) {
            throw e;
        }
        finally
        {
            try
            {
                if(fis!=null)
                {
                    fis.close();
                }
                if(bos!=null)
                {
                    bos.close();
                }
                if(zis!=null)
                {
                    zis.close();
                }
                if(fos!=null)
                {
                    fos.close();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the archive table whose time range overlaps startTime to endTime for the lookup
     * table, or null when no row matches or the query fails.
     */
    private String getTable(String lookupTable,long startTime,long endTime){
        String suffix = null;
        if(lookupTable.startsWith("If")){
            // "If" names carry a suffix after the underscore: "IfIn_5" is queried as "IfIn" and
            // keeps "5" for the final name.
            int index = lookupTable.indexOf("_");
            suffix = lookupTable.substring(index+1);
            lookupTable = lookupTable.substring(0,index);
        }
        SelectQuery sq = new SelectQueryImpl(new com.adventnet.ds.query.Table("MetaTable"));
        sq.addSelectColumn(new Column("MetaTable","ID"));
        sq.addSelectColumn(new Column("MetaTable","ARCHIVETABLENAME"));
        // Matches rows where LOOKUPTABLENAME equals the lookup table and FROMTIME is before
        // endTime, and where ENDTIME is after startTime or equals -1, so that a row with ENDTIME
        // -1 is treated as open-ended.
        sq.setCriteria(new Criteria(new Column("MetaTable","LOOKUPTABLENAME"),lookupTable,QueryConstants.EQUAL).and(new Criteria(new Column("MetaTable","FROMTIME"),new Long(endTime),QueryConstants.LESS_THAN).and(new Criteria(new Column("MetaTable","ENDTIME"),new Long(startTime),QueryConstants.GREATER_THAN).or(new Criteria(new Column("MetaTable","ENDTIME"),new Long(-1),QueryConstants.EQUAL)))));
        // Sorting by FROMTIME ascending means the earliest overlapping table is the one returned.
        sq.addSortColumn(new SortColumn("MetaTable","FROMTIME",true));
        try {
            com.adventnet.persistence.DataObject metaDO = DataAccess.get(sq);
            Iterator it = metaDO.getRows("MetaTable");
            if(!it.hasNext()){
                return null;
            }
            String archiveTableName = (String)((Row)it.next()).get("ARCHIVETABLENAME");
            // These lookup tables prefix their own name to the stored name; "If" tables become
            // upper case, so "IfIn" with suffix "5" and stored name "T1" gives "IFIN5_T1".
            if(lookupTable.startsWith("ElementAvailability") ||lookupTable.equals("DownTime") ||lookupTable.equals("DependentUnavailable") ||lookupTable.equals("ParentDown") ||lookupTable.equals("OnHold")||lookupTable.equals("OnMaintenance")){
                archiveTableName = lookupTable+archiveTableName;
            }else if(lookupTable.startsWith("If")){
                archiveTableName = (lookupTable+suffix+"_"+archiveTableName).toUpperCase();
            }
            return archiveTableName;
        } catch (DataAccessException dae) {
            DistributedLogManager.archive.fail("Problem while getting archive table name for : " + lookupTable,dae);
        }
        return null;
    }
    @Override
    public void shutDown() {
        // Deregisters and clears the singleton; shutdown on the pool lets tasks already submitted
        // finish.
        SPPNOCHandler.getInstance().deRegister(MODULEID);
        dataHandler = null;
        if(executor != null){
            executor.shutdown();
        }

    }
    class OpmeeArchiveProcessor implements Runnable
    {
        @Override
        public void run() {
            doStartupArchiving();
            try
            {
                executor = Executors.newFixedThreadPool(workerCount);
                // take blocks until a request arrives; each request is run as its own task on the
                // pool.
                while(true)
                {
                   Properties archiveDetails = processingQueue.take();
                   executor.execute(new DumpArchiveData(archiveDetails));
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Wraps one request's Properties so the pool can run dumpData for it.
     */
    class DumpArchiveData implements Runnable
    {
        final Properties archiveDetails;
        DumpArchiveData(final Properties archiveDetails)
        {
            this.archiveDetails = archiveDetails;
        }
        @Override
        public void run() {
            dumpData(archiveDetails);
        }

    }
}
