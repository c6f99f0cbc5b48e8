/*
 * Static helpers for SFTP directory setup and for reading the SysArchivedFiles table. doSftpWork
 * opens an SFTP session on a caller-supplied SSH client and creates a folder named after this
 * host's IP address, storing that name in the shared static downloadDir. getArchivedFileDO fetches
 * archived-file rows, which getArchiveFileNames and getChecksumValues then walk; getChecksumValues
 * resolves each FILE_NAME through getAbsoluteFilePath. Every method logs and swallows its
 * exceptions rather than throwing.
 */
package com.adventnet.la.ssh;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.maverick.sftp.SftpStatusException;
import com.maverick.ssh.ChannelOpenException;
import com.maverick.ssh.SshException;
import com.maverick.ssh2.Ssh2Client;
import com.sshtools.sftp.SftpClient;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SSHUtils {

    private static final Logger LOGGER = Logger.getLogger(SSHUtils.class.getName());
    /**
     * Written by doSftpWork before mkdirs runs, so it holds the host address even if directory
     * creation then fails; stays null until doSftpWork has been called.
     */
    public static String downloadDir = null;

    public static void doSftpWork(Ssh2Client ssh) {
        try {
            SftpClient sftp = new SftpClient(ssh);
            try {
                sftp.setTransferMode(1);           
                final String hostAddress = InetAddress.getLocalHost().getHostAddress();
                downloadDir = hostAddress;
                // Joins with "/", the path separator used by SFTP on the remote side, whatever
                // this host's platform is.
                final String createDir = sftp.pwd() + "/" + downloadDir;
                sftp.mkdirs(createDir);
            } finally {
                // In finally so the SFTP session is exited whether or not mkdirs throws.
                sftp.exit();
            }
        } catch (SftpStatusException e) {
            LOGGER.log(Level.INFO, "SftpStatusException Occured : {0}", e);
            e.printStackTrace();
        } catch (SshException e) {
            LOGGER.log(Level.INFO, "SshException Occured : {0}", e);
            e.printStackTrace();
        } catch (ChannelOpenException e) {
            LOGGER.log(Level.INFO, "ChannelOpenException Occured : {0}", e);
            e.printStackTrace();
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Unknown Exception Occured : {0}", e);
        }
    }

    /**
     * Builds one "AFID=checksum" line per row, each ending in a newline. An empty DataObject gives
     * "". A null one throws inside the try and "" comes back. A failure midway returns the lines
     * built so far.
     */
    public static String getChecksumValues(DataObject sysArchivedfilesDO) {
        String afidVsChecksum = "";
        try {
            if (!sysArchivedfilesDO.isEmpty()) {
                Iterator rows = sysArchivedfilesDO.getRows("SysArchivedFiles");

                while (rows.hasNext()) {
                    Row row = (Row) rows.next();
                    afidVsChecksum = afidVsChecksum + (Long) row.get("AFID") + "=" + calculateChecksum(getAbsoluteFilePath((String) row.get("FILE_NAME"))) + "\n";
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception in geting Checksum Values : {0}", e);
            e.printStackTrace();
        }
        LOGGER.log(Level.FINER, "Final AFID Vs Checksum <-> {0}", afidVsChecksum);
        return afidVsChecksum;
    }

    public static List getSysArchivedFileNames() {
        return getArchiveFileNames(getArchivedFileDO());
    }

    /**
     * Returns rows sorted by ascending AFID and limited by the range (1, 500). On any exception it
     * logs at SEVERE and returns null, so callers must allow for a null result.
     */
    public static DataObject getArchivedFileDO() {
        DataObject sysArchivedfilesDO = null;
        SelectQuery query = null;
        final String baseTableName = "SysArchivedFiles";
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("SysArchivedFiles"));
            sql.addSelectColumn(new Column(baseTableName, "*"));
            sql.addSortColumn(new SortColumn(baseTableName, "AFID", true));
            sql.setRange(new Range(1, 500));
            sysArchivedfilesDO = DataAccess.get(sql);
            LOGGER.log(Level.FINER, "sysArchivedfilesDO <-> {0}", sysArchivedfilesDO);
        } catch (DataAccessException ex) {
            LOGGER.log(Level.SEVERE, "DataAccessException in getting Archived File DO()::"+ex);
        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, "Exception in getting Archived File DO()::"+ex);
        }
        return sysArchivedfilesDO;
    }

    /**
     * A null DataObject, such as one from a failed getArchivedFileDO, throws inside the try and
     * yields an empty list rather than an exception.
     */
    public static List getArchiveFileNames(DataObject sysArchivedfilesDO) {
        List archiveFileNames = new ArrayList();
        try {

            if (!sysArchivedfilesDO.isEmpty()) {
                Iterator rows = sysArchivedfilesDO.getRows("SysArchivedFiles");
                while (rows.hasNext()) {
                    Row row = (Row) rows.next();
                    archiveFileNames.add(row.get("FILE_NAME"));
                    LOGGER.log(Level.FINER, "archiveFileName <-> {0}", row.get("FILE_NAME"));
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception in getting Archive File Names for the passed DO: " + sysArchivedfilesDO + " & the Exception is:" + e);
            e.printStackTrace();
        }
        return archiveFileNames;
    }

    /**
     * Only paths beginning with "archive" are anchored to the server.home system property:
     * "archive/a.zip" becomes server.home + File.separator + "archive/a.zip". Any other path is
     * returned unchanged. The prefix test is case-sensitive and also matches names like
     * "archives/x". A null argument throws NullPointerException.
     */
    public static String getAbsoluteFilePath(String relativeFilePath) {
        String fileWithAbsPath = relativeFilePath;
        if (relativeFilePath.startsWith("archive")) {
            fileWithAbsPath = System.getProperty("server.home") + File.separator + relativeFilePath;
        }
        return fileWithAbsPath;
    }

    // Checksum calculation is not performed; always returns null.
    public static Long calculateChecksum(String fileName) {
        return null;
    }
    public static final String DATE_FORMAT_NOW = "HH:mm:ss";

    /**
     * Formats the current local time in 24-hour form, for example "14:05:09", with no date part. A
     * new formatter is created on each call.
     */
    public static String now() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(cal.getTime());
    }

}
