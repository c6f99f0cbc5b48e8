/*
 * Writes one host's archive records as text lines into a file named by its opening time, inside
 * that host's directory under DataArchiver.BASE_ARCHIVE_DIRECTORY. The constructor creates the
 * directory and opens the file. writeInFile appends a batch of records, close flushes and closes
 * the writer, and reopen opens the same file again for appending. If opening fails, writer stays
 * null and later calls end in their own catch blocks, where the failure is only logged.
 */
package com.adventnet.fa.server.imp;

import com.adventnet.la.util.pe.Record;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ArchiveFile {
    private static final Logger LOGGER = Logger.getLogger(ArchiveFile.class.getName());
    BufferedWriter writer = null;
    String fileName = null;

    public ArchiveFile(String host) {
        String dateString = null;
        try {
            File directory = new File(DataArchiver.BASE_ARCHIVE_DIRECTORY + host);
            if (!directory.exists())
                directory.mkdirs();
            // File names have one-second resolution in this pattern, and
            // DataArchiver.createZipFile parses them back with the same pattern to get each file's
            // start time.
            SimpleDateFormat format = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
            dateString = format.format(new Date());
            fileName = directory.getAbsolutePath() + File.separator + dateString;
            // FileWriter without the append flag truncates any file already at this name.
            writer = new BufferedWriter(new FileWriter(fileName));
            LOGGER.log(Level.FINER, " New Archive File Opened for Writing =={0}", fileName);
        }
        catch (Exception ee) {
            LOGGER.log(Level.FINER, " Exception while creating file for host =={0}:: on{1}", new Object[]{host, dateString});
            ee.printStackTrace();
        }
    }

    public void writeInFile(Vector recordList) {
        try {
            for (Iterator iter = recordList.iterator(); iter.hasNext();) {
                Record record = (Record) iter.next();
                String data = record.getData();
                // Each record's data goes out raw, followed by the platform line separator from
                // newLine.
                writer.write(data);
                writer.newLine();
            }
            // One flush per batch, so each call's records reach the file before it returns.
            writer.flush();
        }
        catch (Exception ee) {
            LOGGER.log(Level.INFO, " Exeption while writing file {0}", fileName);
            ee.printStackTrace();
        }
    }

    public void reopen() {
        try {
            // FileWriter in append mode keeps whatever the file held before it was closed.
            writer = new BufferedWriter(new FileWriter(fileName, true));
        }
        catch (Exception ee) {
            LOGGER.log(Level.INFO, " Exeption while reopening file {0}", fileName);
            ee.printStackTrace();
        }
    }

    public void close() {
        try {
            // The nested try makes close run even when flush throws, and the outer catch logs
            // either failure.
            try {
                writer.flush();
            } finally {
                writer.close();
            }
        }
        catch (Exception ee) {
            LOGGER.log(Level.INFO, " Exeption while closing file {0}", fileName);
            ee.printStackTrace();
        }
    }
}
