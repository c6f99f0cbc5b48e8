/*
 * Imports one configured log file into the parser pipeline. run loads the configuration from
 * ImportLogManager, splits LOG_TYPE into a type and an optional date pattern, and calls
 * processFile; when the pattern gives a different file name for today, it calls processFile again
 * for that name. processFile reads the file from local disk or over FTP/SFTP and opens it as
 * plain, gzip, zip or encrypted text. It skips records up to the stored record marker, runs each
 * remaining line through a RecordHandler, reports progress in batches and starts report population
 * tasks. The methods share the parameter table, the loaded configuration, the abort flag and
 * isEncryptedFile, which getRecord reads for whichever reader is currently open.
 */
package com.adventnet.fa.server.imp;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.server.lc.RecordHandler;
import com.adventnet.fa.server.lc.TriggerTasks;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.MultiMemberGZIPInputStream;
import com.adventnet.la.util.TimeStampingAPI;
import com.adventnet.la.util.pe.DataArchiverInterface;
import com.adventnet.la.util.pe.Record;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.enterprisedt.net.ftp.FTPClient;
import com.sshtools.sftp.SftpClient;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ImportLogTask implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(ImportLogTask.class.getName());

    /**
     * Task parameters from the creator; run and processFile read keys such as FILE_NAME, LOCATION,
     * LOG_TYPE and PROTOCOL, and run writes the rewritten FILE_NAME and LOCATION back into it.
     */
    private Hashtable hash = null;
    /**
     * Records per progress batch, overridable by the batch_size system property; a value of 0 or
     * less is accepted, but recordCount is incremented before it is compared, so it never equals
     * such a value and only end of input closes a batch.
     */
    private long batch_size = 20000;
    /**
     * Key of this import entry, used to load the configuration and for every status update sent to
     * ImportLogManager.
     */
    private Long il_id = null;
    /**
     * Configuration loaded at the start of run; processFile reads RECORD_MARKER and HEADER from it
     * and isFileUpdated reads LAST_MODIFIED_TIME; it is cleared when run finishes.
     */
    private DataObject dobj = null;
    /**
     * Set from another thread; checked only at batch boundaries, where true ends the record loop,
     * skips the final status update and keeps uploaded files from deletion.
     */
    public volatile boolean abort = false;
    
    /**
     * Defaults to true but is overwritten for every local import and for remote imports that carry
     * remoteIgnoreUnParsedRecords.
     */
    private boolean ignoreUnParsedRecords = true;
    private Boolean considerAsVdom = Boolean.FALSE;
    private String vdomIPAddress = null;
    
    /**
     * Tells getRecord to decrypt each line; set when the opened file or zip entry name ends in
     * .enc and reset by closeReaderObj and at the end of processFile.
     */
    private boolean isEncryptedFile = false;
    /**
     * Read once at class load; when true, report population goes through PacketUtil.initHFTask
     * instead of a TriggerTasks thread.
     */
    private static boolean highFlow = "true".equals(System.getProperty("highFlow", "false"));
    
    public ImportLogTask(Hashtable hash) {
        LOGGER.log(Level.FINE, "ImportLogTask: new task created...");
        this.hash = hash;
        // IL_ID must be a Long; a value of another type makes the cast throw here.
        il_id = (Long) hash.get("IL_ID");
        if (System.getProperty("batch_size") != null) {
            try {
                // A non-numeric property such as "abc" throws NumberFormatException and the size
                // falls back to 20000.
                batch_size = Long.valueOf(System.getProperty("batch_size")).longValue();
            } catch (Exception e) {
                batch_size = 20000;
                LOGGER.log(Level.INFO, "Invalid parameter resetting to default<->{0}", new Long(batch_size));
            }
        }
    }

    public void run() {
        LOGGER.log(Level.INFO, "ImportLogTask Modified Called.");
        // A null configuration means there is nothing to import; the entry is cleaned and no file
        // is touched.
        dobj = ImportLogManager.getInstance().getConfiguration(il_id);
        if (dobj == null) {
            ImportLogManager.getInstance().cleanInvalidEntry(il_id);
            return;
        }
        String fileName = (String) hash.get("FILE_NAME");
        String logType = (String) hash.get("LOG_TYPE");
        String pattern = null;

        if (logType != null) {
            // LOG_TYPE may carry a pattern after "!": "local!yyyyMMdd" splits into
            // ["local","yyyyMMdd"] on "!" and stays whole on "!-", so the pattern is yyyyMMdd;
            // "local!-x" splits in two on both, so no pattern is taken.
            String temp[] = logType.split("!");
            String temp1[] = logType.split("!-");
            logType = temp[0];
            if ((temp1.length > 1 && temp.length > 2) || (temp1.length == 1 && temp.length > 1)) {
                pattern = temp[1];
                LOGGER.log(Level.WARNING, " the pattern is " + pattern + logType);
            }
        } else {
            // An empty type matches none of the branches in processFile, so no location is set and
            // nothing is read.
            logType = "";
        }

        // The configured file goes first with isDynamicFile false, so the stored record marker is
        // honoured.
        processFile(fileName, logType, false);
        Object obj =  hash.get("LOCATION");
        String locationForPattern = null;
        // LOCATION may hold either a File or a string path.
        if(obj instanceof File){
            locationForPattern = ((File)obj).getPath();
        } else {
            locationForPattern = obj.toString();
        }
        // With a pattern, the name and location are rewritten to today's date; only when the name
        // changes are the parameters updated, status 1015 sent with the new values, and the new
        // file processed with isDynamicFile true, which imports it from its first line.
        if (pattern != null) {
            String[] result = getTodaysFileName(new String[]{fileName, locationForPattern}, pattern);
            String todayFileName = result[0];
            String location = result[1];
            if (!fileName.equalsIgnoreCase(todayFileName)) {
                if (logType.equals("remote")) {
                    // Each single backslash is doubled in the stored remote name and location, so
                    // "a\b" becomes "a\\b".
                    todayFileName = todayFileName.replaceAll("\\\\", "\\\\\\\\");
                    location = location.replaceAll("\\\\", "\\\\\\\\");
                }
                LOGGER.log(Level.FINE, "FileName changed processing <->old file:: {0} new file:: {1}", new Object[]{fileName, todayFileName});
                hash.put("FILE_NAME", todayFileName);
                hash.put("LOCATION", location);
                HashMap map = new HashMap();
                map.put("FILE_NAME", todayFileName);
                map.put("LOCATION", location);
                updateStatus(1015, map);
                processFile(todayFileName, logType, true);
            }
        }
        dobj = null;
    }

    // Replaces the date part of the file name and location with today's date formatted by the given pattern.
    private String[] getTodaysFileName(String[] fileNames, String pattern) {
        String fileName = fileNames[0];
        String location = fileNames[1];
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String currentFormat = format.format(new Date());
        StringBuffer regex = new StringBuffer();
        // Nothing changes when the name already contains today's formatted date. Otherwise each
        // pattern letter becomes a one-character regex: "yyyy-MM" gives
        // \d\d\d\d-[A-Za-z0-9][A-Za-z0-9]. Other characters, regex metacharacters included, are
        // copied as they are, so the regex matches only dates whose formatted length equals the
        // pattern length.
        if (fileName.indexOf(currentFormat) < 0) {
            // A bare "EEE" pattern matches any of the seven English three-letter day names instead
            // of three single characters; the replacement text is formatted in the default locale.
            if (pattern.equals("EEE")) {
                regex.append("(Mon|Tue|Wed|Thu|Fri|Sat|Sun)");
            } else {
                int length = pattern.length();
                for (int i = 0; i < length; i++) {
                    char c = pattern.charAt(i);
                    switch (c) {
                        case 'M':
                        case 'E':
                            regex.append("[A-Za-z0-9]");
                            break;
                        case 'y':
                        case 'D':
                        case 'd':
                        case 'F':
                        case 'w':
                        case 'W':
                        case 'k':
                        case 'K':
                        case 'h':
                        case 'H':
                        case 's':
                        case 'm':
                        case 'S':
                            regex.append("\\d");
                            break;
                        default:
                            regex.append(c);
                    }
                }
            }
            // Every match in both the name and the location is replaced; the caller's array is
            // changed in place and returned.
            fileName = fileName.replaceAll(regex.toString(), currentFormat);
            location = location.replaceAll(regex.toString(), currentFormat);
            fileNames[0] = fileName;
            fileNames[1] = location;
        }
        return fileNames;
    }

    
    /**
     * Fetches or locates the file for the given type, opens it and feeds its records to
     * RecordHandler in batches of batch_size, updating status along the way. isDynamicFile true
     * skips the marker search and imports from the first record. Early returns follow a missing
     * file, an unchanged remote file or a failed signature check.
     */
    private void processFile(String fileName, String logType, boolean isDynamicFile) {

        long intime = System.currentTimeMillis();
        boolean runSplitter = false;
        LOGGER.log(Level.FINE, "ImportLogTask: started...");
        String protocol = (String) hash.get("PROTOCOL");
        // Status 1000 records the start time; intime also serves as the base of every TIME_TAKEN
        // value below.
        updateStatus(1000, "IMPORTED_TIME", new Long(intime));
        File location = null;
        File fileToDelete = null;

        String host = null;
        LOGGER.log(Level.FINE, "ImportLogTask HASHMAP IS {0}  ", hashForLog());
        LOGGER.log(Level.FINE, "ImportLogTask FILE NAME IS {0}  ", fileName);
        if (logType.equals("local")) {
            Object toDelete = hash.get("LOCATION");
            // With TIME_INTERVAL the path comes from FILE_NAME and fileToDelete stays null, so the
            // file is never handed to deleteFiles after a normal import.
            if(hash.get("TIME_INTERVAL") != null) {
                String locString = (String) hash.get("FILE_NAME");
                location = new File(locString);
            } else {
                if(toDelete instanceof File){
                    location = (File)toDelete;
                } else{
                    location = new File((String)toDelete);
                }
                fileToDelete = location;
            }
            host = (String) hash.get("REMOTE_CLIENT");
            // new Boolean(String) is true only for "true", ignoring case; a missing key gives
            // false, so a local import without this key stops ignoring unparsed records.
            ignoreUnParsedRecords = new Boolean((String)hash.get("ignoreUnParsedRecords")); 
            
            considerAsVdom = Boolean.valueOf((String)hash.get("considerAsVdom"));
            vdomIPAddress = (String)hash.get("vdomIPAddress");
            
                LOGGER.log(Level.FINE, "ImportLogTask ignoreUnParsedRecords value is [{0}] considerAsVdom value is [{1}] vdomIpAddress value is [{2}]", new Object[]{ignoreUnParsedRecords, considerAsVdom, vdomIPAddress});
            // Only the exact string "true" enables the splitter for local files; remote files
            // enable it by size.
            if ("true".equals(hash.get("RUN_SPLITTER"))) {
                    runSplitter = true;
            }
        } else if (logType.equals("remote")) {
            // Host, user and password arrive URL-encoded; FTPPORT is concatenated with "" before
            // parsing, so it may be stored as either a number or a string.
            String remoteHost = URLDecoder.decode((String) hash.get("REMOTE_HOSTNAME"));
            String remoteUser = URLDecoder.decode((String) hash.get("REMOTE_USERNAME"));
            String remotePwd = URLDecoder.decode((String) hash.get("REMOTE_PASSWORD"));
            int ftpPort = Integer.parseInt(hash.get("FTPPORT") + "");
            String remoteDir = (String) hash.get("REMOTE_DIR");
            // Without FILE_NAME, the name and directory come from remotefilelocation. For
            // "user@host/dir/sub/file.log" with host "host", the name is "file.log" and the
            // directory starts at index 4+4+2=10 and ends at the last slash, giving "dir/sub". A
            // start equal to the last slash gives an empty directory; a start past it leaves
            // remoteDir null.
            if (fileName == null) {

                String loc      = (String)hash.get("remotefilelocation");
                int indexOfSlash = loc != null ? loc.lastIndexOf("/") : -1;
                if (indexOfSlash > 0) {
                    fileName = loc.substring(indexOfSlash + 1 ,loc.length());
                }
                if (remoteDir == null) {
                    int atIndex =  loc.indexOf("@");
                    if(atIndex > 0){
                        int remoteDirStartIndex = (atIndex + remoteHost.length()) + 2; 
                        if (remoteDirStartIndex < indexOfSlash) {
                            remoteDir = loc.substring(remoteDirStartIndex, indexOfSlash);
                        } else if (remoteDirStartIndex == indexOfSlash) {
                            remoteDir = "";
                        }
                    }
                }
            }
            LOGGER.log(Level.FINE,"ImportLogTask  FILE_NAME is  {0} and REMOTE_DIR is {1}  ",new String []{fileName,remoteDir});
            // The unparsed flag is replaced only when its key is present, while the vdom settings
            // are always replaced, even with null.
            String tempUnparsed = (String)hash.get("remoteIgnoreUnParsedRecords");
            
            considerAsVdom = Boolean.valueOf((String)hash.get("remoteConsiderAsVdom"));
            vdomIPAddress = (String)hash.get("remoteVdomIPAddress");
            
            if(tempUnparsed != null ){
                ignoreUnParsedRecords = new Boolean(tempUnparsed); 
            }
            
            LOGGER.log(Level.FINER, "ImportLogTask remote import values:::ignoreUnParsedRecords value is [{0}] considerAsVdom value is [{1}] vdomIpAddress value is [{2}]", new Object[]{ignoreUnParsedRecords, considerAsVdom, vdomIPAddress});
            // This check ignores case but the branches below compare exactly with "FTP" and
            // "SFTP", so a lowercase "ftp" passes here, matches neither branch and leaves location
            // null.
            if(!"ftp".equalsIgnoreCase(protocol) && !"sftp".equalsIgnoreCase(protocol)) {
                LOGGER.log(Level.INFO, "Unsupported protocol{0}", hashForLog());
                location = null;
            }
            if (protocol.equals("FTP")) {
                FTPClient client = null;
                try {
                    // The client factory gets true as its fourth argument for names ending in .gz
                    // or .zip, and false otherwise.
                    if (fileName.endsWith(".gz") || fileName.endsWith(".zip")) {
                        client = FTPUtil.getFTPClient(remoteHost, remoteUser, remotePwd, true, ftpPort);
                    } else {
                        client = FTPUtil.getFTPClient(remoteHost, remoteUser, remotePwd, false, ftpPort);
                    }
                    if (client != null) {
                        String f = FTPUtil.doFTP(client, null, remoteDir, fileName);
                        if (f != null) {
                            location = new File(f);
                            fileToDelete = location;
                            long sizeInBytes = location.length();
                            // Files over 2147483648 bytes (2 GiB) fetched by FTP also schedule
                            // RawTableSplitter; the SFTP branch never sets this.
                            if(sizeInBytes > 2147483648l){
                                runSplitter = true;
                            }
                            String size = null;
                            // Sizes show two decimals by integer division before the float step:
                            // 3000000 bytes gives 300000000/1048576 = 286, then 2.86 MB; anything
                            // over 512 KB is shown in MB, so 614400 bytes shows as 0.58 MB.
                            if (sizeInBytes > (512 * 1024)) {
                                size = (((((sizeInBytes * 100) / (1024 * 1024)) / 100.0f)) + " MB");
                            } else if (sizeInBytes > 1024) {
                                size = (((((sizeInBytes * 100) / (1024)) / 100.0f)) + " KB");
                            } else {
                                size = sizeInBytes + " Bytes";
                            }
                            updateStatus(1001, "SIZE", size);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
                    // Only the text after the first colon is kept, so "Connection refused:
                    // connect" becomes " connect"; without a colon indexOf gives -1 and the whole
                    // message stays.
                    int index = errorMessage.indexOf(":");
                    String trimmedErrMsg = errorMessage.substring(index+1);
                    updateStatus(1016, "MESSAGE", trimmedErrMsg);
                    LOGGER.log(Level.INFO, "ImportLogTask:unable to ftp{0}", remoteHost);
                } finally {
                    try {
                        // Logout runs even when connecting failed and client is still null; its
                        // exceptions are logged and do not stop the import.
                        FTPUtil.logOut(client);
                    } catch (Exception e1) {
                        LOGGER.log(Level.INFO, "Exception while FTP logout");
                    }
                }

            } else if (protocol.equals("SFTP")) {
                SftpClient sftpClient = null;
                try {
                    if (fileName.endsWith(".gz") || fileName.endsWith(".zip")) {
                        sftpClient = SFTPUtil.getSFTPClient(remoteHost, remoteUser, remotePwd, true, ftpPort);
                    } else {
                        sftpClient = SFTPUtil.getSFTPClient(remoteHost, remoteUser, remotePwd, false, ftpPort);
                    }
                    if (sftpClient != null) {
                        String f = SFTPUtil.doSFTP(sftpClient, null, remoteDir, fileName);
                        LOGGER.log(Level.FINE, f);
                        if (f != null) {
                            location = new File(f);
                            fileToDelete = location;
                            long sizeInBytes = location.length();
                            String size = null;
                            if (sizeInBytes > (512 * 1024)) {
                                size = (((((sizeInBytes * 100) / (1024 * 1024)) / 100.0f)) + " MB");
                            } else if (sizeInBytes > 1024) {
                                size = (((((sizeInBytes * 100) / (1024)) / 100.0f)) + " KB");
                            } else {
                                size = sizeInBytes + " Bytes";
                            }
                            LOGGER.log(Level.INFO, "got file with size" + size);
                            updateStatus(1001, "SIZE", size);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateStatus(1016, "MESSAGE", e.getMessage() != null ? e.getMessage() : e.toString());
                    LOGGER.log(Level.INFO, "Unable to SFTP {0}", remoteHost);
                } finally {
                    try {
                        SFTPUtil.logOut(sftpClient);
                    } catch (Exception e1) {
                        LOGGER.log(Level.INFO, "Exception while SFTP logout");
                    }
                }
            }
            // A null location here skips all parsing below; only status 1000, and 1016 on a
            // transfer error, are sent.
            if (location == null) {
                LOGGER.log(Level.FINE, "ImportLogTask:failed to fetch file<->{0}", hashForLog());
            }
            // The remote host name becomes the source host of every record built below.
            host = remoteHost;
        } else if (!logType.equals("archive")) {
            LOGGER.log(Level.FINE, "No log type mentioned for Import{0}", hashForLog());
        }

        if (location != null) {
            BufferedReader reader = null;
            ZipFile zipFile = null;
            Enumeration enu = null;
            try {

                // A missing file returns without any further status update.
                if (location.exists() == false) {
                    LOGGER.log(Level.WARNING, "No log file found in location:{0}", location);
                    return;
                }
                // Local files are always read; others are read only when isFileUpdated reports a
                // modification time that differs from the stored one, otherwise status 1002 is
                // sent and nothing is imported.
                if("local".equals(logType) || isFileUpdated(location)) {
                    updateStatus(1008, "LAST_MODIFIED_TIME", new Timestamp(location.lastModified()));
                } else {
                    updateStatus(1002);
                    LOGGER.log(Level.FINE, "File not modified :{0} in location ", new Object[]{fileName , location});
                    return;
                }
                String record = null;
                // Every Record built below gets the syslog name "1".
                String syslog_name = "1";
                int recordCount = 0;
                boolean noStartTime = true;
                
                boolean markReached = false;
                String gzFileLocation = null;
                String zipFileLocation = null;
                String zipFileName = null;
                // Gzip input is decompressed to this single fixed path under server.home;
                // deleteFiles removes it afterward.
                File tempGZFileName = new File(System.getProperty("server.home") +File.separator+"server"+File.separator+"tmp"+File.separator+"importFile.zip");
                if (fileName.endsWith(".gz")) {
                    loadGUNZipContent(location, tempGZFileName);
                    try {
                        // The decompressed content is first opened as a zip archive; when that
                        // fails it is read as plain text lines.
                        zipFile = new ZipFile(tempGZFileName);
                        zipFileName = tempGZFileName.getName();
                    } catch (Exception e) {
                        LOGGER.log(Level.INFO, "Imported a normal gunzip file & is not our archived gunzip file.");
                        zipFile = null;
                        reader = new BufferedReader(new FileReader(tempGZFileName));
                    }
                } else if (fileName.endsWith(".zip")) {
                    zipFile = new ZipFile(location);
                    zipFileName = fileName;
                } else {
                    // A plain file whose name ends in .enc is read through decryption in
                    // getRecord.
                    if(location.getName().endsWith(".enc")) {
                        isEncryptedFile =  true;
                    }
                    reader = new BufferedReader(new FileReader(location));
                }
            
                boolean signatureVerified = false;
                if(zipFile != null){
                    String fName = new File(zipFileName).getName();
                    // The signature entry name is the zip name with .zip replaced by .sgn, e.g.
                    // "logs.zip" gives "logs.sgn" and decompressed gzip gives "importFile.sgn"; an
                    // archive without that entry is imported unverified.
                    String signatureFileName = fName.substring(0,fName.lastIndexOf(".zip"))+".sgn";
                    ZipEntry signZipEntry = zipFile.getEntry(signatureFileName);
                    if(signZipEntry != null){
                        int status=TimeStampingAPI.getInstance().verify(zipFile, signatureFileName, zipFileName, -1);
                        HashMap map = new HashMap();
                        // Verify result 0 sends status 1017 and marks the import as verified; 1
                        // sends 1018 with a message and any other value sends 1019; both non-zero
                        // cases delete the files and stop before any record is read.
                        if (status != 0) {
                            int statusTobeUpdated = 1019;
                            if (status == 1) {
                                statusTobeUpdated = 1018;
                                map.put("MESSAGE", "Zip Data might be altered");
                            }
                            updateStatus(statusTobeUpdated, map);
                            deleteFiles(fileToDelete, tempGZFileName, location);
                            return;
                        } else {
                            updateStatus(1017, map);
                            signatureVerified = true;
                        }
                    }
                    // Zip entries are read one after another through this shared enumeration;
                    // getReaderObj advances it each time a reader runs dry.
                    enu = zipFile.entries();
                    reader = getReaderObj(enu,zipFile);
                }

                DataArchiverInterface darch = FwParserEngine.getInstance().getDataArchiver();

                String recordMarker = (String) dobj.getFirstValue("ImportedLogs", "RECORD_MARKER");
                String headerLog = (String) dobj.getFirstValue("ImportedLogs", "HEADER");
                LOGGER.log(Level.FINE, "RecordMarker log[{0}] headerLog[{1}]", new Object[]{recordMarker, headerLog});
                boolean isNewFile = true;
                // A file produced by the date pattern is new, so the stored marker belongs to
                // another file and is not searched for.
                if(isDynamicFile){
                    markReached = false;
                }else if (recordMarker != null) {
                    // skip the records already imported, up to the stored record marker
                    isNewFile = false;
                    // Lines are compared exactly with the stored marker, moving to the next zip
                    // entry at the end of each entry; the first equal line wins, so a marker line
                    // that also occurs earlier stops the skip there. The loop ends when no reader
                    // remains.
                    while (reader != null) {
                        record = getRecord(reader);
                        if (record == null) {
                            closeReaderObj(reader);
                            if(zipFile != null){
                                reader = getReaderObj(enu,zipFile);
                            }
                            else {
                                break;
                            }
                        } else if (record.equals(recordMarker)) {
                            markReached = true;
                            updateStatus(1003);
                            LOGGER.log(Level.FINE, "RecordMarker reached[{0}] record is [{1}]", new Object[]{new Boolean(markReached), record});
                            break;
                        }
                    }
                }
                // The stored marker was not found, so status 1004 resets RECORDS to 0 and the
                // whole file is reopened and imported from its first line.
                if (markReached == false && isNewFile == false) {
                    closeReaderObj(reader);
                    HashMap tempmap = new HashMap();
                    tempmap.put("RECORDS", new Long(0l));
                    updateStatus(1004, tempmap);
                    LOGGER.log(Level.FINE, "no matching record marker creating a new reader");
                    if (zipFile != null) {
                        enu = zipFile.entries();
                        reader = getReaderObj(enu,zipFile);

                    } else {
                        if(location.getName().endsWith(".enc")) {
                            isEncryptedFile =  true;
                        }
                        reader = new BufferedReader(new FileReader(location));
                    }
                }
                Hashtable wrapper = new Hashtable();
                int batch_count = 1;
                RecordHandler handler = null;
                // The stored header line runs through a RecordHandler with no archiver before any
                // data line, sharing the same wrapper table as the data handlers.
                if (headerLog != null) {
                    Record rec = new Record(host, syslog_name, headerLog);
                    handler = new RecordHandler(rec, null,Boolean.valueOf(ignoreUnParsedRecords),Boolean.TRUE,considerAsVdom,vdomIPAddress);
                    handler.setDO(DataAccess.constructDataObject());
                    handler.setWrapper(wrapper);
                    handler.run();
                }
                // An empty first entry moves on to the next zip entry once; getReaderObj already
                // passes over entries that are not ready.
                record = getRecord(reader);
                if (record == null && zipFile != null) {
                    closeReaderObj(reader);
                    reader = getReaderObj(enu,zipFile);
                    record = getRecord(reader);
                }
                // Only the first seven records may supply a start time; if none of them does,
                // startTime holds null instead of "".
                String startTime  = new String();
                while (true) {
                    Record rec = null;
                    if (record != null) {
                        LOGGER.log(Level.FINER, "processing record[{0}]", record);
                        // Blank lines are skipped without being counted and never become the
                        // record marker.
                        if (record.trim().equals("")) {
                            record = getRecord(reader);
                            if (record == null && zipFile != null) {
                                closeReaderObj(reader);
                                reader = getReaderObj(enu,zipFile);
                                record = getRecord(reader);
                            }
                            continue;
                        }
                        // Every processed line becomes the marker, so the last line of the last
                        // batch is what the next run skips to.
                        recordMarker = record;
                        rec = new Record(host, syslog_name, recordMarker);
                        handler = new RecordHandler(rec, darch,Boolean.valueOf(ignoreUnParsedRecords),Boolean.TRUE,considerAsVdom,vdomIPAddress);
                        handler.setDO(DataAccess.constructDataObject());
                        handler.setWrapper(wrapper);
                        record = null;
                        // The next line is read before the handler runs so that a null here marks
                        // this line as the last one and closes the final batch.
                        record = getRecord(reader);
                        if (record == null && zipFile != null) {
                            closeReaderObj(reader);
                            reader = getReaderObj(enu,zipFile);
                            record = getRecord(reader);
                        }
                        handler.run();
                        if(noStartTime && recordCount < 7){
                            startTime = handler.getTime();
                            if(startTime != null){
                                noStartTime =false;
                            }
                        }
                        rec = null;
                        handler = null;
                        recordCount++;
                        // With batch_size 20000, 45000 lines give batches of 20000, 20000 and 5000
                        // with batch_count 1, 2 and 3; each sends 1005 with the count, header and
                        // marker and then 1006, and the count is reset.
                        if ((recordCount == batch_size) || record == null) {
                            if (abort == false) {
                                HashMap map = new HashMap();
                                map.put("RECORDS", new Long(recordCount));
                                headerLog = FAServerUtil.getHeader(host);
                                if (headerLog != null) {
                                    map.put("HEADER", headerLog);
                                }
                                map.put("RECORD_MARKER", recordMarker);
                                map.put("MESSAGE", "Imported [" + recordCount + "] records");
                                map.put("TIME_TAKEN", new Long(System.currentTimeMillis() - intime));
                                LOGGER.log(Level.FINER, "Imported log[{0}] processed records[{1}]", new Object[]{location.getName(), new Integer(recordCount)});
                                updateStatus(1005, map);
                                map = null;
                                updateStatus(1006, "MESSAGE", "Generated reports for batch[" + batch_count + "] of [" + recordCount + "] records");
                                recordCount = 0;
                                batch_count++;
                            } else {
                                // An abort at a batch boundary leaves the remaining lines unread
                                // and skips the final status.
                                break;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        break;
                    }
                }

                // Only local files without TIME_INTERVAL and fetched remote files reach
                // deleteFiles here.
                if(fileToDelete != null) {
                    closeReaderObj(reader);
                    deleteFiles(fileToDelete,tempGZFileName,location);
                }
                
                String tasks[] = null;
                LOGGER.log(Level.INFO , "Inside ImportLogTask ... about to call the tasks for populating data into report tables.");

                 // In high-flow mode the task list stays null and no TriggerTasks thread is
                 // started.
                 if(highFlow){
                    LOGGER.log(Level.INFO, "Inside ImportLogTask inside highFlow condition. About to start awake the PacketUtil's high flow rate trigger task.");
                    PacketUtil.initHFTask();
                    LOGGER.log(Level.INFO, "Inside ImportLogTask after creating a new instance of TriggerTask to populate the data in Dy/Mo/Yearly tables");
                }
                else{
                    LOGGER.log(Level.INFO, "Inside ImportLogTask inside else condition of high flow rate handling ");    
                    // The splitter task is added only when runSplitter was set by the RUN_SPLITTER
                    // parameter or by FTP file size.
                    if(runSplitter){                        
                        tasks = new String [] {
                            "ConfigurationTablePopulator-2",
                            "ConfigurationTablePopulator-3",
                            "ConfigurationTablePopulator-4",
                            "ConfigurationTablePopulator-5", 
                            "ConfigurationTablePopulator-6", 
                            "ConfigurationTablePopulator-7",
                            "RawTableSplitter"
                        };
                    }
                    else{
                        tasks = new String [] {
                            "ConfigurationTablePopulator-2", 
                            "ConfigurationTablePopulator-3", 
                            "ConfigurationTablePopulator-4", 
                            "ConfigurationTablePopulator-5", 
                            "ConfigurationTablePopulator-6", 
                            "ConfigurationTablePopulator-7"
                        };    
                    }
                    new TriggerTasks("generating reports after import:", 1, tasks, true).start();
                } 
                               
                HashMap map = new HashMap();
                // After a normal end the final batch has already reset recordCount, so RECORDS is
                // 0 here.
                map.put("RECORDS", new Long(recordCount));
                headerLog = FAServerUtil.getHeader(host);
                if (headerLog != null) {
                    map.put("HEADER", headerLog);
                }
                map.put("RECORD_MARKER", recordMarker);
                map.put("TIME_TAKEN", new Long(System.currentTimeMillis() - intime));
                
                long msSinceEpoch = System.currentTimeMillis();
                // java.sql.Date.toString gives the current day as yyyy-mm-dd.
                java.sql.Date dtSql = new java.sql.Date(msSinceEpoch);
                String endTime = dtSql.toString();
                // STARTDATE is left out only when no record was processed; a null start time is
                // still put into the map.
                if (!("".equals(startTime))) {
                    map.put("STARTDATE",startTime);
                }
                map.put("ENDDATE",endTime);

                //now that we have finished importing the file, its time to flush few important files 
                FirewallConstants.fFlushLogFiles();

                // The final status is 1020 for a verified signed archive and 1007 otherwise, and
                // is skipped after an abort.
                if (abort == false) {
                    updateStatus(signatureVerified ? 1020 : 1007, map);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.log(Level.INFO, "ImportLogTask:unable to parse file{0}", location);
                updateStatus(1009, "TIME_TAKEN", new Long(System.currentTimeMillis() - intime));
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOGGER.log(Level.INFO, "unable to close Import reader handle");
                    }
                }
                try {
                    if (zipFile != null) {
                        zipFile.close();
                    }
                    // Clearing the flag here keeps a later import by this task from starting in
                    // decryption mode.
                    this.isEncryptedFile = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    LOGGER.log(Level.INFO, "unable to close Import Scanner and zipFile handle");
                }
            }
        }
    }

    // Copy of the task parameters that is safe to log (no remote password).
    private Hashtable hashForLog() {
        // The copy is shallow, so masking the password leaves the task parameters unchanged; the
        // mask is added only when the key exists.
        Hashtable copy = new Hashtable(hash);
        if (copy.containsKey("REMOTE_PASSWORD")) {
            copy.put("REMOTE_PASSWORD", "****");
        }
        return copy;
    }

    /**
     * The callers pass the same File as fileToDelete and location; the name is tested on location
     * and fileToDelete is deleted.
     */
    private void deleteFiles(File fileToDelete, File tempGZFileName, File location) {
        boolean deleted = false;
        try {
            // Only uploaded temporary files named like "upload_123.tmp" are deleted, and not after
            // an abort, which leaves lines unimported; other source files stay on disk.
            if (!abort && location.getName().matches("upload_\\d+.tmp")) {
                deleted = fileToDelete.delete();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        LOGGER.log(Level.FINE, "Imported log[{0}]<->[{1}] clean up status[{2}]", new Object[]{location.getName(), new Boolean(location.canWrite()), new Boolean(deleted)});
        // The decompressed gzip copy is removed whether or not the source file was deleted.
        if (tempGZFileName.exists()) {
            tempGZFileName.delete();
        }
    }
    
    /**
     * Opens the next zip entry that is not a .sgn file and whose reader is ready, setting
     * isEncryptedFile for .enc entries. When the enumeration runs out it returns the last opened
     * reader, ready or not, or null if no entry was left; an exception returns whatever reader was
     * last opened.
     */
    private BufferedReader getReaderObj(Enumeration enu,ZipFile zipFile) {

        BufferedReader readerObj = null;
        try {
            while (enu.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) enu.nextElement();
                if(entry.getName().endsWith(".sgn")){
                    continue;
                }
                InputStream in = zipFile.getInputStream(entry);
                readerObj = new BufferedReader(new InputStreamReader(in));
                if (readerObj.ready()) {
                   if(entry.getName().endsWith(".enc")) {
                       this.isEncryptedFile = true;
                   }
                  break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readerObj;
    }
    
    /**
     * Resets isEncryptedFile so the next reader is read as plain text unless it is marked .enc
     * when opened.
     */
    private void closeReaderObj(BufferedReader reader){
        try{
            if(reader != null)
                reader.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        this.isEncryptedFile = false;
    }
    
    /**
     * A null reader yields null, which ends the reading loops in processFile; encrypted input
     * reads one encrypted line through EncryptionAPI and decrypts it, while a null line is
     * returned as is.
     */
    private String getRecord(BufferedReader br) throws IOException {
        String record=null;        
        if(br == null) return record;
        if(isEncryptedFile) {
            record = EncryptionAPI.readEncryptedLine(br);
            if(record != null) {
                record = EncryptionAPI.getDecryptionObj().decryptLog(record);
            }
        } else {
            record = br.readLine();
        }
       
        return record;
    } 
    
    /**
     * Decompresses every gzip member of the input into tempZipFile in 1 KB chunks. An IOException
     * is rethrown as IllegalStateException so processFile fails with status 1009; other exceptions
     * are only printed.
     */
    private void loadGUNZipContent(File inputGZFile, File tempZipFile){
        MultiMemberGZIPInputStream in = null;
        FileInputStream fin = null;
        OutputStream out = null;
        try {
            fin = new FileInputStream(inputGZFile);
            in = new MultiMemberGZIPInputStream(fin);
            out = new FileOutputStream(tempZipFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch(IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("Unable to decompress " + inputGZFile, e);
        } catch(Exception ee) {
            ee.printStackTrace();
        } finally {
            try {
                // fin alone is open when the gzip header could not be read.
                if (in != null) in.close(); else if (fin != null) fin.close();
                out.close();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }
    
   /**
    * Writes the bytes of every entry of a zip archive, one after another, into outputFile and
    * returns its path. When the first entry is null, the input is returned unchanged and no output
    * is written.
    */
   private String getZipFileContent(File inputFile,File outputFile){
       FileInputStream fIn = null;
       ZipInputStream zIn = null;
       BufferedOutputStream bOut = null;
       FileOutputStream fOut = null;
       try { 
            byte[] buff = new byte[1024];
            fIn = new FileInputStream(inputFile);
            zIn = new ZipInputStream(fIn);
            ZipEntry zipEntry = zIn.getNextEntry();
            if(zipEntry == null){
                System.out.println("This is direct binary gunzip file.... Not ours of Archived Zipped GunZip File......So return directly...");
                return inputFile.toString();
            }
            fOut = new FileOutputStream(outputFile);
            bOut = new BufferedOutputStream(fOut);
            while (zipEntry != null) {
                // ZipInputStream.available returns 0 once the current entry has been fully read,
                // so entries already at their end are skipped.
                int toRead = zIn.available(); 
                if(toRead > 0){
                   int len;
                   while ((len = zIn.read(buff)) > 0) {
                    bOut.write(buff, 0, len);
                   }
                }
                zIn.closeEntry(); 
                zipEntry = zIn.getNextEntry();
            }
            if(bOut!=null)
               bOut.flush();
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, " Exception while processing getZipFileContent() ", exp);
                
        } finally {
            try {
                if (bOut != null)
                    bOut.close();
                if (zIn != null)
                    zIn.close();
                if (fIn != null)
                    fIn.close();
                if (fOut != null)
                    fOut.close();
            } catch (Exception ee) {
                bOut = null;
                zIn = null;
                fIn = null;
                fOut = null;
                ee.printStackTrace();
            }
       }
       return outputFile.toString();
   }
    
    /**
     * Reports a change when no time is stored, when the file's modification time differs from the
     * stored one by any number of milliseconds, or when reading the stored value fails.
     */
    private boolean isFileUpdated(File location) {
        try{
            Date tstamp = (Date)dobj.getFirstValue("ImportedLogs", "LAST_MODIFIED_TIME");
            if(tstamp == null )
                return true;
            else {
                long dbModTime = tstamp.getTime();
                long fileModTime = location.lastModified();
                if(fileModTime != dbModTime)
                    return true;
                else
                    return false;
            } 
        }catch(Exception e) {
            e.printStackTrace();
	    LOGGER.log(Level.INFO, "File updation failed...");
            return true;
        }                
    }
    

     /**
      * Builds a one-entry map for the common case of a single status field.
      */
     private void updateStatus(int type,Object key,Object value) {
        HashMap map = new HashMap();
        map.put(key, value );
        updateStatus(type, map);
    }
    
    /**
     * Sends the status code with a null map, carrying no extra fields.
     */
    private void updateStatus(int type) {
        updateStatus( type, null);
    }
    
    /**
     * Every status change, successful or not, goes through ImportLogManager under this task's
     * il_id.
     */
    private void updateStatus(int type,HashMap hash){
        ImportLogManager.getInstance().updateStatus(il_id, type,hash);
    } 
}
