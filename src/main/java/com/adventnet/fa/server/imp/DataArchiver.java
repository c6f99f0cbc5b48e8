/*
 * Background thread that buffers incoming records per host, writes them to per-host ArchiveFile
 * instances, and periodically rolls those files, zips each host directory, gzips the zip and
 * registers it in the FAArchivedFiles table. Producers call archiveRecord, which appends under
 * recordLock and wakes the thread when a host's list is large enough; otherwise the run loop wakes
 * after the archive logging interval. Each cycle storeRecord swaps out the buffer, writes it, and
 * then checkForFileCreation decides between closing the files and zipping them. createZipFile
 * fills the shared sort field that updateDatabase then reads, so the two must run in that order
 * for a host.
 */
package com.adventnet.fa.server.imp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.la.util.pe.DataArchiverInterface;
import com.adventnet.la.util.pe.LogFormat;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserRule;
import com.adventnet.la.util.pe.Record;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DataArchiver extends Thread implements DataArchiverInterface {
    private static final Logger LOGGER = Logger.getLogger(DataArchiver.class.getName());

    /**
     * Monitor for wait and notify between the run loop, archiveRecord and createInstantZipFile.
     */
    private Integer waitObject = new Integer(0);
    /**
     * Set by shutdown; the loop tests it only after each wait, so stopping can take up to one
     * logging interval.
     */
    private boolean shutdown = false;
    /**
     * Maps host to a Vector of pending records; storeRecord replaces the map under recordLock
     * rather than clearing it.
     */
    private Hashtable firewallRecordMap = new Hashtable();
    private final Object recordLock = new Object();
    /**
     * Maps host to its open ArchiveFile; clearing it on a roll makes the next write create a new
     * timestamped file.
     */
    private Hashtable archiveFileMap = new Hashtable();
    /**
     * Every host that has been written; entries are only added, so the zip pass visits each of
     * them, and createZipFile returns null for a host whose directory no longer exists.
     */
    private List firewallList = new ArrayList();
    private ParserEngineContext context = null;

    private int fileDay = 0;
    private int fileMonth = 0;
    private int fileYear = 0;
    /**
     * Millisecond timestamps of the last roll and the last zip, compared against
     * getArchiveFileLong and getArchiveZipLong.
     */
    private long lastFileCreatedTime = 0;
    private long lastZipFileCreatedTime = 0;

    public static String BASE_ARCHIVE_DIRECTORY = null;

    /**
     * Sorted Long times parsed from the file names in the last zip; first() gives the earliest.
     */
    public TreeSet sort = null;

    static {
        String jbossHome = System.getProperty("jboss.server.base.dir");
        // Host names are appended directly to this path, so it ends with a separator; an unset
        // property turns into the text "null" at the front.
        BASE_ARCHIVE_DIRECTORY = jbossHome + File.separator + "default" + File.separator + "archive" + File.separator;
        LOGGER.log(Level.INFO, " BASE ARCHIVE DIRECTORY IS ==={0}", BASE_ARCHIVE_DIRECTORY);
    }

    public DataArchiver(ParserEngineContext context) {
        super("DATA ARCHIVER");
        this.context = context;
        lastFileCreatedTime = System.currentTimeMillis();
        lastZipFileCreatedTime = System.currentTimeMillis();
        // The thread starts inside the constructor, so run may begin before the constructor
        // returns.
        start();
    }

    public void run() {
        LOGGER.log(Level.FINER, " DATA ARCHIVER SUCCESSFULLY STARTED =========>>>>>>>>");
        while (!shutdown) {
            // storeRecord runs before the first wait, so one cycle happens right at start.
            storeRecord();
            synchronized (waitObject) {
                try {
                    // Returns on timeout or on notify; any exception, including interruption, is
                    // swallowed and the loop continues.
                    waitObject.wait(FirewallConstants.getArchiveLoggingTime());
                    LOGGER.log(Level.FINER, " DATA ARCHIVER RESUMES FROM SLEEP===========");
                }
                catch (Exception ee) {
                }
            }
        }
    }

    /**
     * Synchronizing on this keeps the run loop and flushAllArchivedRecords on other threads from
     * writing at the same time.
     */
    private synchronized void storeRecord() {
        // While archiving is off, records buffered earlier stay in the map until a later cycle.
        if (!FirewallConstants.needToArchive()) return;
        Hashtable tempRecordMap = null;
        // swap in a fresh map so incoming records are not blocked while writing
        synchronized (recordLock) {
            tempRecordMap = firewallRecordMap;
            firewallRecordMap = new Hashtable();
        }
        // Only the current caller touches tempRecordMap after the swap, so writing needs no record lock.
        for (Iterator iter = tempRecordMap.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            String host = (String) entry.getKey();
            Vector records = (Vector) entry.getValue();
            // The host becomes a path component, so it is checked before any directory is created.
            if (!isWithinArchiveDirectory(host)) {
                LOGGER.log(Level.INFO, " Archive directory for host =={0} is outside the archive base, records not archived", host);
                continue;
            }
            ArchiveFile file = (ArchiveFile) archiveFileMap.get(host);
            // The first write for a host after a roll creates a new file stamped with the current
            // time.
            if (file == null) {
                if (!firewallList.contains(host))
                    firewallList.add(host);
                file = new ArchiveFile(host);
                archiveFileMap.put(host, file);
            }
            file.writeInFile(records);
        }

        // The roll check comes after writing, so records written in this cycle are included in any
        // files closed or zipped now.
        checkForFileCreation();
    }

    private static boolean isWithinArchiveDirectory(String host) {
        try {
            String base = new File(BASE_ARCHIVE_DIRECTORY).getCanonicalPath();
            String dir = new File(BASE_ARCHIVE_DIRECTORY + host).getCanonicalPath();
            return dir.startsWith(base + File.separator);
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * With a one-hour file interval and a 24-hour zip interval, the files are closed each hour and
     * reopened under new names on the next write, and after 24 hours all are zipped and both
     * timers reset.
     */
    private void checkForFileCreation() {
        long fileDiff = System.currentTimeMillis() - lastFileCreatedTime;
        if (fileDiff > FirewallConstants.getArchiveFileLong()) {
            boolean needToCloseFile = checkForZipFileCreation();
            long currentTime = System.currentTimeMillis();
            if (needToCloseFile) {
                closeFiles();
                lastFileCreatedTime = currentTime;
            }
            else {
                lastFileCreatedTime = currentTime;
                lastZipFileCreatedTime = currentTime;
            }
        }

    }

    /**
     * Clearing the map after closing makes storeRecord open new files instead of writing to closed
     * ones.
     */
    private void closeFiles() {
        for (Iterator iter = archiveFileMap.values().iterator(); iter.hasNext();) {
            ArchiveFile file = (ArchiveFile) iter.next();
            file.close();
        }
        archiveFileMap.clear();
    }

    /**
     * Entries stay in the map, so enableArchiving can reopen the same file names in append mode.
     */
    public void disableArchiving() {
        for (Iterator iter = archiveFileMap.values().iterator(); iter.hasNext();) {
            ArchiveFile file = (ArchiveFile) iter.next();
            file.close();
        }
    }

    public void enableArchiving() {
        for (Iterator iter = archiveFileMap.values().iterator(); iter.hasNext();) {
            ArchiveFile file = (ArchiveFile) iter.next();
            file.reopen();
        }
    }

    /**
     * Returns false when the zip pass ran, because it has already closed the files, and true to
     * tell the caller to close them itself.
     */
    private boolean checkForZipFileCreation() {
        long zipDiff = System.currentTimeMillis() - lastZipFileCreatedTime;
        if (zipDiff > FirewallConstants.getArchiveZipLong()) {
            // Closing first flushes every open file, so the zip holds all data written so far.
            closeFiles();
            for (Iterator iter = firewallList.iterator(); iter.hasNext();) {
                String host = (String) iter.next();
                String directoryName = BASE_ARCHIVE_DIRECTORY + host;
                try {
                    // For each host the chain is zip, then gzip, then database row; a failure for
                    // one host is logged and the loop moves on.
                    String zipFileName = createZipFile(directoryName, host);
                    if (zipFileName == null) {
                        LOGGER.log(Level.FINER, " Unable to create zip for =={0}", directoryName);
                        continue;
                    }
                    String gzFileName = compressZipFile(zipFileName, directoryName);
                    LOGGER.log(Level.INFO, " Successfully Created .gz file ::{0}", gzFileName);
                    // A null name means compression failed, so no database row is written.
                    if (gzFileName != null)
                        updateDatabase(new File(gzFileName), host);
                }
                catch (Exception ee) {
                    LOGGER.log(Level.FINER, " Exception while searching file =={0}", directoryName);
                    ee.printStackTrace();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The indexing setting that comes with the request is the indexer's; the archive is zipped
     * the same way.
     */
    public void createInstantZipFile(int indexallVar) {
        // Delegates to the no-argument form, which forces a roll and a zip on the next cycle.
        createInstantZipFile();
    }

    /**
     * Writes the records held in memory to their archive files now, on the caller's thread.
     */
    public void flushAllArchivedRecords() {
        storeRecord();
    }

    public void createInstantZipFile() {
        synchronized (waitObject) {
            // Zeroing both timestamps makes both differences exceed their intervals, so the next
            // storeRecord cycle closes, zips and registers every host.
            lastFileCreatedTime = 0;
            lastZipFileCreatedTime = 0;
            waitObject.notify();
        }
    }

    /**
     * Gzips the zip into a file beside the host directory named after it plus "_", the current
     * time in the ArchiveFile pattern and ".gz", and returns that path or null.
     */
    private String compressZipFile(String zipFileName, String originalDirectory) {
        BufferedInputStream bis = null;
        BufferedOutputStream output = null;
        FileInputStream fis = null;
        File file = null;
        try {
            file = new File(zipFileName);
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);

            SimpleDateFormat format = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
            String dateString = format.format(new Date());
            originalDirectory = originalDirectory + "_" + dateString + ".gz";

            output = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(originalDirectory)));

            int read = 0;
            byte[] buffer = new byte[8192];
            while ((read = bis.read(buffer)) != -1)
                output.write(buffer, 0, read);

            LOGGER.log(Level.FINER, " Successfully created compressed file =={0}", originalDirectory);
            return originalDirectory;
        }
        catch (Exception e) {
            System.err.println("Exception while creating gunzip for " + zipFileName);
            e.printStackTrace();
        }
        finally {
            try {
                if (bis != null) bis.close();
                if (fis != null) fis.close();
                if (output != null) output.close();
                // The zip is deleted here whatever happened, leaving only the .gz file.
                if (file != null) file.delete();
            }
            catch (Exception ee) {
                ee.printStackTrace();
                // A return in finally replaces the earlier return, so a close failure yields null
                // even after a complete copy.
                return null;
            }
        }
        return null;
    }

    /**
     * Finds the RESOURCEID whose IPADDRESS equals the host string; STATUS is 0 when one is found
     * and -1 when none is.
     */
    private void updateDatabase(File gzFile, String resource) {
        try {
            SelectQuery query = new SelectQueryImpl(new Table("Resources"));
            query.addSelectColumn(new Column("Resources", "RESOURCEID"));
            query.setCriteria(new Criteria(new Column("Resources", "IPADDRESS"), resource, QueryConstants.EQUAL));
            DataObject idObject = DataAccess.get(query);
            Object rid = null;
            if (idObject.containsTable("Resources"))
                rid = idObject.getFirstValue("Resources", "RESOURCEID");
            Long status = new Long(0);
            if (rid == null) status = new Long(-1);
            long currentTime = System.currentTimeMillis();

            DataObject dObject = DataAccess.constructDataObject();
            Row row = new Row("FAArchivedFiles");
            row.set("RID", rid);
            // The start time is the earliest file time collected by createZipFile for this host
            // just before.
            row.set("START_TIME", sort.first());
            row.set("ARCHIVED_TIME", new Long(currentTime));
            row.set("SIZE", new Long(gzFile.length()));
            row.set("FILE_NAME", gzFile.getAbsolutePath());
            row.set("STATUS", status);
            // The table name is built from the archive time in milliseconds.
            row.set("TABLE_NAME", "ArchivedTable_" + currentTime);
            dObject.addRow(row);
            LOGGER.log(Level.INFO, " Database is updated for Logged =={0} length =={1}", new Object[]{gzFile, new Long(gzFile.length())});
            DataAccess.add(dObject);
        }
        catch (Exception ee) {
            LOGGER.log(Level.INFO, " EXCEPTION WHILE Archiving File in database ========={0} RESOURCE =={1}", new Object[]{gzFile.toString(), resource});
            ee.printStackTrace();
        }
    }

    private String getZipComment(String host) {
        StringBuffer buffer = new StringBuffer();
        int index = context.findFormatFromLearnings(host);
        LogFormat format = context.getLogFormat(index);
        if (format == null) return null;
        buffer.append("parserName=");
        buffer.append(format.getName());

        if (format.preParserRulesAvailable()) {
            index = context.findPreFormatFromLearnings(host);
            ParserRule rule = format.getPreParserRule(index);
            if (rule == null) return buffer.toString();
            buffer.append(";preParserName=");
            buffer.append(rule.getName());
        }
        return buffer.toString();
    }

    /**
     * Writes every file in the host directory as an entry in directory path plus ".zip", keeps
     * each file's parsed start time in sort, and on success deletes the sources and the directory.
     */
    private String createZipFile(String directoryName, String host) {
        File directory = new File(directoryName);

        if (!directory.isDirectory()) return null;

        File[] files = directory.listFiles();
        ArrayList arr = new ArrayList(files.length);

        String zipFileName = directory.getAbsolutePath() + ".zip";

        FileOutputStream dest = null;
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        boolean zipped = false;

        try {
            dest = new FileOutputStream(zipFileName);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            // The configured buffer size is used both for this read buffer and for each input
            // stream's buffer.
            byte data[] = new byte[FirewallConstants.getArchiveBufferSize()];

            for (int i = 0; i < files.length; i++) {
                String filename = files[i].getName();
                // File names must parse with the same pattern ArchiveFile uses; any other name
                // aborts the loop and leaves every file in place.
                arr.add(i, new Long(new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").parse(filename).getTime()));
                LOGGER.log(Level.FINER, "ADDING  {0} To zip {1}", new Object[]{filename, zipFileName});
                FileInputStream fi = new FileInputStream(files[i]);
                origin = new BufferedInputStream(fi, FirewallConstants.getArchiveBufferSize());
                ZipEntry entry = new ZipEntry(filename);
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, FirewallConstants.getArchiveBufferSize())) != -1) {
                    out.write(data, 0, count);
                }
                fi.close();
                origin.close();
            }
            // The TreeSet orders the times and drops duplicates; it replaces the set from any
            // earlier host.
            sort = new TreeSet(arr);
            zipped = true;
        }
        catch (Exception ee) {
            LOGGER.log(Level.FINER, " Exception while creating Zip file {0}", zipFileName);
            ee.printStackTrace();
            // The finally block still closes the streams, but with zipped false the source files
            // stay in place.
            return null;
        }
        finally {
            try {
                if (origin != null) origin.close();
                if (out != null) out.close();
                if (dest != null) dest.close();
                // Source files and the directory are removed only when every file was zipped.
                if (zipped) {
                    for (int i = 0; i < files.length; i++)
                        files[i].delete();
                    directory.delete();
                }
            }
            catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        // A failure while zipping returns null above; an empty directory still yields an empty
        // zip.
        return zipFileName;
    }

    /**
     * Called from other threads; the map lookup and the add are done under the record lock.
     */
    public void archiveRecord(Record record) {
        // While archiving is off, incoming records are dropped, not buffered.
        if (!FirewallConstants.needToArchive()) return;

        String host = record.getHost();
        Vector recordList = null;
        synchronized (recordLock) {
            recordList = (Vector) firewallRecordMap.get(host);
            if (recordList == null) {
                recordList = new Vector();
                firewallRecordMap.put(host, recordList);
            }
            recordList.add(record);
        }
        // Once a host's list reaches the configured count, every further record notifies the
        // thread until storeRecord swaps the map.
        if (recordList.size() >= FirewallConstants.getArchiveRecords()) {
            synchronized (waitObject) {
                waitObject.notify();
            }
        }
    }

    public void shutdown() {
        // Only sets the flag; the thread ends after its current wait and cycle.
        shutdown = true;
    }

    /** Where archives are written from now on (the archive settings screen's location). */
    public static void setBaseArchiveDirectory(String dir) {
        // New archive files, the path check and zip paths use this value from now on; host names
        // are appended directly, so it needs a trailing separator like the default.
        BASE_ARCHIVE_DIRECTORY = dir;
    }
}
