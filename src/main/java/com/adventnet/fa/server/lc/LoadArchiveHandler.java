package com.adventnet.fa.server.lc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.util.pe.Record;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads one archived file (the .gz of a zip of raw log files that DataArchiver writes) back: each
 * line goes through the parser as a received record does, into the record tables, and the file's
 * FAArchivedFiles STATUS tells the archive page the load's state (1 loading, 2 loaded, -1 unable to
 * load). One load at a time; the archive page polls the counts of the last load.
 */
public class LoadArchiveHandler implements Runnable {
    private static final Logger LOGGER = Logger.getLogger(LoadArchiveHandler.class.getName());
    private static final LoadArchiveHandler INSTANCE = new LoadArchiveHandler();

    private long idVal = -1;
    private volatile int status = 0;
    private volatile int infoNo = 0;
    private volatile long totalRecords = 0;
    private volatile long indexedRecords = 0;
    private long startTime = 0;
    private String logStartTime = null;
    private String logEndTime = null;
    private String fileName = null;
    private String hostName = null;

    public static LoadArchiveHandler getInstance() {
        return INSTANCE;
    }

    /** The archive being loaded, -1 when none is. */
    public synchronized long getIDVal() {
        return idVal;
    }

    /**
     * Takes the archive to load next. The size (the stored size times ten, what the file holds once
     * unpacked) and the archive time are the page's; the load counts the records it reads.
     */
    public synchronized void init(long afid, String fileName, String hostName, long size, Long archivedTime) {
        this.idVal = afid;
        this.fileName = fileName;
        this.hostName = hostName;
        status = 0;
        infoNo = 0;
        totalRecords = 0;
        indexedRecords = 0;
        startTime = System.currentTimeMillis();
        logStartTime = null;
        logEndTime = null;
    }

    public void run() {
        long afid = getIDVal();
        status = 1;
        updateStatus(afid, 1L, null, null);
        try (ZipInputStream zip = new ZipInputStream(new GZIPInputStream(new FileInputStream(fileName)))) {
            DataObject dobj = DataAccess.constructDataObject();
            // each entry is one file of raw lines as the archiver wrote them
            while (zip.getNextEntry() != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(zip));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().length() == 0) continue;
                    totalRecords++;
                    // no archiver: a loaded record is not archived again
                    RecordHandler handler = new RecordHandler(new Record(hostName, "1", line), null, Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, null);
                    handler.setDO(dobj);
                    handler.run();
                    String day = handler.getTime();
                    if (day == null) continue;
                    indexedRecords++;
                    if (logStartTime == null || day.compareTo(logStartTime) < 0) logStartTime = day;
                    if (logEndTime == null || day.compareTo(logEndTime) > 0) logEndTime = day;
                }
            }
            // as after a log import, the report tables take the loaded records
            new TriggerTasks("generating reports after archive load:", 1, new String[]{"ConfigurationTablePopulator-2", "ConfigurationTablePopulator-3",
                    "ConfigurationTablePopulator-4", "ConfigurationTablePopulator-5", "ConfigurationTablePopulator-6", "ConfigurationTablePopulator-7"}, true).start();
            updateStatus(afid, 2L, logStartTime, logEndTime);
            status = 2;
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Unable to load the archive " + fileName, e);
            infoNo = 1;
            status = -1;
            updateStatus(afid, -1L, null, null);
        } finally {
            synchronized (this) {
                idVal = -1;
            }
        }
    }

    private void updateStatus(long afid, Long value, String logStart, String logEnd) {
        try {
            UpdateQueryImpl query = new UpdateQueryImpl("FAArchivedFiles");
            query.setCriteria(new Criteria(new Column("FAArchivedFiles", "AFID"), new Long(afid), QueryConstants.EQUAL));
            query.setUpdateColumn("STATUS", value);
            if (logStart != null) {
                query.setUpdateColumn("LOG_STARTTIME", logStart);
                query.setUpdateColumn("LOG_ENDTIME", logEnd);
            }
            DataAccess.update(query);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Unable to set the load status of archive " + afid, e);
        }
    }

    public int getStatus() {
        return status;
    }

    public int getInfoNo() {
        return infoNo;
    }

    public long getTotalRecords() {
        return totalRecords;
    }

    public long getIndexedRecordsCount() {
        return indexedRecords;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getLogStartTime() {
        return logStartTime;
    }

    public String getLogEndTime() {
        return logEndTime;
    }
}
