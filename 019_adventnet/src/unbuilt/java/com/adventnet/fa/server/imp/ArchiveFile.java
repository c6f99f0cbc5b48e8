/*
 * Buffers a host's log records in memory and appends them to a timestamped file in that host's hot
 * archive directory, registering each file path in the PathInfo table to obtain a file id.
 * writeLog adds lines (encrypted when encryption is enabled) and keeps a running byte-length
 * estimate. flushLogs swaps the buffer out under the object lock and writes it outside the lock,
 * and a failed write puts the lines back at the front. A static archiveWrite status is shared by
 * all instances and mirrored to FirewallConstants, and every change of it rewrites the status
 * alert configuration. The constructor or reopen must run before writing because they create the
 * writer, and close flushes and then closes it.
 */
package com.adventnet.fa.server.imp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FirewallStatusNotifier;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.pe.Record;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArchiveFile {

    private static final Logger LOGGER = Logger.getLogger(ArchiveFile.class.getName());

    private BufferedWriter writer = null;
    private String fileName = null;
    /**
     * Pending lines, plain or encrypted Strings; flushLogs replaces the whole Vector rather than
     * clearing it, so a swapped-out list is never touched by writeLog again.
     */
    private Vector logBuffer = new Vector();
    /**
     * Estimated size of the current file, counted when a record is buffered rather than when it is
     * written; reset to 0 whenever a new file name is assigned.
     */
    private long fileLength = 0;

    /**
     * 1 for "\n" and 2 for "\r\n", so the length estimate matches what newLine writes for plain
     * archives.
     */
    private static int lineSeparatorLength = 1;

    /**
     * Static and shared across instances: it becomes true on a successful flush while false, and
     * false on an IOException while true.
     */
    public static boolean archiveWrite = FirewallConstants.archiveWrite;
    static {
        lineSeparatorLength = System.getProperty("line.separator").length();
    }
    private String fileId = null;
    private String hostName = null;
    private String dnsName = null;
    private String ipAddress = null;

    private EncryptionAPI encryptionObj = null;
    /**
     * Fixed in the constructor; it decides the ".enc" extension, whether records are encrypted,
     * and which separator writeInFile emits.
     */
    private boolean isEncryptedArchive = false;

    FirewallStatusNotifier statusNotifier = FirewallStatusNotifier.getInstance();

    /**
     * The encryption flag is set before assignArchiveFileName because the extension and the
     * buffered header depend on it. FileWriter truncates any existing file of the same name.
     * Failures are only logged, so writer or fileId can remain null.
     */
    public ArchiveFile(String host, String ipAddress) {
        try {
            if (FirewallConstants.isEncryptionEnabled()) {
                encryptionObj = EncryptionAPI.getEncryptionObj();
                isEncryptedArchive = true;
            }
            LOGGER.log(Level.INFO, "inside archive file creation...file name is->" + host + " ip is->" + ipAddress);
            assignArchiveFileName(host, ipAddress);
            writer = new BufferedWriter(new FileWriter(fileName));
            updatedb();
            LOGGER.log(Level.FINER, " New Archive File Opened for Writing =={0}", fileName);
        } catch (Exception ee) {
            LOGGER.log(Level.FINER, " Exception while creating file for host =={0}:: on{1}", new Object[] {host, fileName});
            ee.printStackTrace();
        }

    }

    public String getIPAddress() {
        return ipAddress;
    }

    /**
     * Inserts a PathInfo row holding the path and reads PATHID back from that same row after the
     * add. On failure fileId keeps its previous value, which is null for a new object or the old
     * file's id after reopen.
     */
    private void updatedb() {

        try {
            DataObject dObject = DataAccess.constructDataObject();
            Row row = new Row("PathInfo");
            row.set("PATHVALUE", fileName);
            dObject.addRow(row);
            DataAccess.add(dObject);
            fileId = row.get("PATHID").toString();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * Synchronized with the buffer swap in flushLogs so a record never lands in a list that has
     * already been taken. Example: plain "abc" with a "\n" separator adds 3 + 1 = 4; getBytes uses
     * the default charset, so multi-byte characters count per byte.
     */
    public synchronized void writeLog(Record record) {
        if (isEncryptedArchive) {
            String encryptedLog = encryptionObj.encryptLog(record.getData());
            logBuffer.add(encryptedLog);
            fileLength = fileLength + encryptedLog.length() + 1;
        } else {
            logBuffer.add(record.getData());
            fileLength = fileLength + record.getData().getBytes().length + lineSeparatorLength;
        }
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDNSName() {
        return dnsName;
    }

    public String getHostName() {
        return hostName;
    }

    public int logBufferSize() {
        return logBuffer.size();
    }

    /**
     * For a host reported as unmanaged, the method returns before the swap, so its records stay in
     * the buffer.
     */
    public void flushLogs() throws Exception {
        /**
         * Logs of an un-managed device are not written into the archive file.
         */
        boolean isUnManaged = FirewallLicenseManager.getInstance().isUnManagedDevice(hostName);
        if (isUnManaged) {
            return;
        }
        Vector tempLogs = null;
        // Only the swap is locked; the disk write happens outside so writeLog callers are not
        // blocked by file I/O.
        synchronized (this) {
            tempLogs = logBuffer;
            logBuffer = new Vector();
        }
        writeInFile(tempLogs);
    }

    /**
     * Writes the list of records specified to the archive file. Following are the steps involved in this method. 1. Iterates through the logs present in alog buffer 2. Writes them into
     * normal file or enc file depending upon the encryption flag.
     */
    public void writeInFile(Vector recordList) throws Exception {
        try {
            // Every element must be a String; encrypted lines are separated by the EncryptionAPI
            // delimiter instead of a platform line break.
            Iterator iter = recordList.iterator();
            while (iter.hasNext()) {
                Object recordObj = (Object) iter.next();
                if (isEncryptedArchive) {
                    writer.write((String) recordObj);
                    writer.write(EncryptionAPI.getLogDelimiter());
                } else {
                    writer.write((String) recordObj);
                    writer.newLine();
                }
            }
            // Forces the BufferedWriter out so an IOException surfaces here, inside the status
            // handling, rather than on a later call.
            writer.flush();
            if (archiveWrite == false) {
                archiveWrite = true;
                FirewallConstants.setArchiveWriteStatus(archiveWrite);
                updateSystemConfigurations("archivetrue");
            }
        } catch (ConcurrentModificationException exp) {
            throw exp;
        } catch (Exception eee) {
            // Only an IOException while the status is true flips it to false. Other exceptions are
            // logged and the status is left as it is. The records go back to the front of the
            // buffer for the next flush, and the caller is told.
            if ((eee instanceof IOException) && (archiveWrite == true)) {
                archiveWrite = false;
                FirewallConstants.setArchiveWriteStatus(archiveWrite);
                updateSystemConfigurations("archivefalse");
            }
            LOGGER.log(Level.INFO, " Exeption while writing file {0}", fileName);
            eee.printStackTrace();
            synchronized (this) {
                // Inserting at index 0 keeps the order: if [a, b] failed while c was buffered
                // meanwhile, the buffer becomes [a, b, c].
                logBuffer.addAll(0, recordList);
            }
            throw eee;
        }
    }

    // file is <base archive directory><host>/<hot directory>/<date>[.enc]
    private void assignArchiveFileName(String host, String ipAddress) {
        // Records host and IP, creates the host and hot directories, and creates cold and warm
        // siblings only when the hot directory did not yet exist. The name has one-second
        // resolution.
        String dateString = null;
        String newFileName = null;
        try {
            hostName = host;
            this.ipAddress = ipAddress;

            File directory = new File(DataArchiver.BASE_ARCHIVE_DIRECTORY + hostName);
            File hotDir = new File(directory.getAbsolutePath() + File.separator + DataArchiver.HOT_DIRECTORY_NAME);
            if (!(directory.exists())) {
                directory.mkdirs();
            }
            if (!(hotDir.exists())) {
                hotDir.mkdirs();
                // create the cold and warm directories along with the hot one
                new File(directory.getAbsolutePath() + File.separator + DataArchiver.COLD_DIRECTORY_NAME).mkdir();
                new File(directory.getAbsolutePath() + File.separator + DataArchiver.WARM_DIRECTORY_NAME).mkdir();
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            dateString = format.format(new Date());

            String fileExtension = "";
            if (isEncryptedArchive) {
                fileExtension = ".enc";
            }
            fileName = hotDir.getAbsolutePath() + File.separator + dateString + fileExtension;
            // Reset before the header is buffered, so the header counts toward the new file's
            // length.
            fileLength = 0;
            /**
             * The device's header, if any, is written as the first log of the archive file.
             */
            String header = FAServerUtil.getHeader(ipAddress);
            // The header goes through writeLog, so it is encrypted and counted like any other
            // record.
            if (header != null) {
                Record rec = new Record(host, "1", header);
                writeLog(rec);
            }
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, " Exeption while writing file {0}", newFileName);
            ee.printStackTrace();
        }
    }

    /**
     * Replaces fileName and writer with a new timestamped file and registers the new path; records
     * still in the buffer are written to the new file on the next flush.
     */
    public void reopen(String hostName) {
        assignArchiveFileName(hostName, ipAddress);
        try {
            writer = new BufferedWriter(new FileWriter(fileName));
            updatedb();
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, " Exeption while reopening file {0}", fileName);
            ee.printStackTrace();
        }
    }

    /**
     * An exception from flushLogs is logged and swallowed so the writer still gets flushed and
     * closed; records that writeInFile put back stay unwritten. The finally block closes the
     * writer even if flush throws.
     */
    public void close() {
        try {
            try {
                flushLogs();
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, " Concurrent modification Exeption while closing  file {0}", fileName);
            }

            try {
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, " Exeption while closing file {0}", fileName);
            ee.printStackTrace();
        }
    }

    /**
     * modifies the systemconfig table based on passed archive parameter, if alert configuration table for statuschange, has archive infromation this is used.
     * 
     * @param archParam -
     *            Archive true or false param is set for archive write parameter
     */
    private void updateSystemConfigurations(String archParam) {
        String confName = "statusAlertConfig";
        String alertOptions = statusNotifier.getStatusConfigurations(confName);
        // Acts only when the alert options mention "archive". Example: "mail,archivefalse,sms"
        // with archParam "archivetrue" becomes "mail,archivetrue,sms". Tokens are trimmed, so
        // "mail, sms" also counts as a change and is rewritten.
        if (alertOptions != null && alertOptions.contains("archive")) {
            StringBuffer notifyOpt = new StringBuffer();
            StringTokenizer stoken = new StringTokenizer(alertOptions, ",");
            stoken.countTokens();
            int i = 0;
            while (stoken.hasMoreTokens()) {
                i++;
                String token = stoken.nextToken();
                token = token.trim();
                if (token.contains("archive") && !token.equals(archParam)) {
                    token = archParam;
                }
                notifyOpt.append(token);
                notifyOpt.append(",");
            }
            String notifyOptions = notifyOpt.toString();
            // Drops the trailing comma; the options contain "archive", so there is at least one
            // token and the index is never -1.
            int index = notifyOptions.lastIndexOf(",");
            notifyOptions = notifyOptions.substring(0, index);
            if (!alertOptions.equals(notifyOptions)) {
                try {
                    // The configuration row is replaced by deleting the old row and then adding a
                    // new one.
                    Criteria crit = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confName, 0);
                    DataAccess.delete(crit);
                    DataObject doo = DataAccess.constructDataObject();
                    Row row = new Row("SystemConfigurations");
                    row.set("CONF_NAME", confName);
                    row.set("CONF_VALUE", notifyOptions);
                    doo.addRow(row);
                    DataAccess.add(doo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs the notifier whenever the options mention archive, even when nothing was
            // rewritten.
            statusNotifier.run();
        }
    }

}
