/*
 * Downloads a PPM file from Central to this probe and reports its progress, using one shared
 * instance. init() reads the PPM name, size, checksum and auto-download flag, saves them through
 * SUMUtil and fills initProps for RegionalSUMUtil. startDownload() then starts a two-thread
 * scheduled executor, which runs a RegionalPDMHandler when auto-download is on and always runs a
 * status task every ten seconds. The status task watches the file on disk and starts
 * shutDownDownloadThread() once the download is complete or connected is false. init() must run
 * before startDownload(), because both the handler and the status checks read the fields it sets.
 */
package com.me.opmanager.itomee.fw.sum.pdm.probe;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.itomee.fw.sum.RegionalSUMUtil;
import com.me.opmanager.itomee.fw.sum.SUMConstants;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;

import java.io.File;
import java.io.FileFilter;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RegionalPPMDownloadManager {

    /**
     * The same logger name is passed to RegionalSUMUtil as "loggerName", so both classes write to
     * one log.
     */
    private static final Logger LOGGER = Logger.getLogger("opmanager.ee.smartupdate");

    /**
     * Created lazily by getInstance(); the constructor is private, so this is the only instance.
     */
    private static RegionalPPMDownloadManager probePDMObject = null;
    private String ppmName;
    private String fileCheckSum;
    private long size;
    /**
     * This flag is static and volatile, so the status thread sees changes made by setConnected()
     * on any thread. init() sets it to true, and it is cleared when init fails or the download is
     * shut down.
     */
    private static volatile boolean connected = false;
    /**
     * This flag holds AUTODOWNLOAD from init(). When it is false, the file is placed by hand and
     * the status task only scans the folder for it.
     */
    private boolean isAuto = true;
    /**
     * This object is reused across calls to init(), and each put replaces the earlier value for
     * its key. The same object is passed to RegionalPDMHandler.
     */
    private Properties initProps = new Properties();
    /**
     * A null value means no download is running. startDownload() only builds a new executor while
     * this is null.
     */
    private ScheduledExecutorService fileTransferexecutor = null;

    public String getPpmName() {
        return this.ppmName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileCheckSum() {
        return fileCheckSum;
    }

    public void setFileCheckSum(String fileCheckSum) {
        this.fileCheckSum = fileCheckSum;
    }

    public synchronized static boolean getConnected() {
        return RegionalPPMDownloadManager.connected;
    }

    /**
     * This is an instance method, but it writes the static flag, so the value is shared by all
     * callers.
     */
    public void setConnected(boolean connected) {
        RegionalPPMDownloadManager.connected = connected;
    }

    private RegionalPPMDownloadManager() {
    }

    /**
     * A missing SIZE makes Long.parseLong throw, and any exception here leaves connected false, so
     * a failed init also stops a running status task on its next run.
     */
    public void init(Properties ppmProps) {
        try {
            setConnected(true);
            ppmName = ppmProps.getProperty("PPM_NAME");
            size = Long.parseLong(ppmProps.getProperty("SIZE"));
            fileCheckSum = ppmProps.getProperty("CHECK_SUM");
            // Boolean.valueOf gives false for a missing key or for any text other than "true", so
            // such input selects manual download.
            isAuto = Boolean.valueOf(ppmProps.getProperty("AUTODOWNLOAD"));
            // Stopping and dropping the executor reference lets the next startDownload() build a
            // new one after re-init.
            if (fileTransferexecutor != null) {
                fileTransferexecutor.shutdownNow();
            }
            fileTransferexecutor = null;
            SUMUtil.getInstance().saveDetails(null, Long.parseLong(NmsUtil.getProbeKey()), isAuto);
            // This removes the key from the caller's Properties object. The stored PPM props
            // therefore lack it, because the flag was already saved through saveDetails().
            ppmProps.remove("AUTODOWNLOAD");
            SUMUtil.getInstance().storePPMProps(ppmProps);
            initializeSUMUtil();
            LOGGER.log(Level.INFO, "PPM Download Manager is initialized with PPM {0} ", ppmName);
        } catch (Exception e) {
            connected = false;
            LOGGER.log(Level.SEVERE, "Exception while initalizing the Download", e);
        }
    }

    /**
     * Properties is a Hashtable, so a null from any getter below throws a NullPointerException;
     * when called from init(), that exception is caught and connected becomes false.
     */
    public void initializeSUMUtil() throws Exception {
        initProps.put("fileName", ppmName);
        initProps.put("centralHost", NOCServerCommAPI.getInstance().getNOCServerName());
        initProps.put("centralPort", NOCServerCommAPI.getInstance().getNOCServerPort());
        initProps.put("centralProtocol", NOCServerCommAPI.getInstance().getNOCProtocol());
        initProps.put("probeName", NOCServerCommAPI.getInstance().getRegionID());
        initProps.put("probeID", NmsUtil.getProbeKey());
        initProps.put("authKey", DistributedProbeUtil.getAuthKey());
        initProps.put("rootDir", PureUtils.rootDir);
        initProps.put("loggerName", "opmanager.ee.smartupdate");
        RegionalSUMUtil.getInstance().init(initProps);
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RegionalPPMDownloadManager getInstance() {
        return probePDMObject = probePDMObject == null ? new RegionalPPMDownloadManager() : probePDMObject;
    }

    public void startDownload() {
        try {
            // REQUEST_RECEIVED is recorded before the disk check, so a failed check then replaces
            // it with NO_DISK_SPACE.
            SUMUtil.getInstance().updateStatus(SUMConstants.REQUEST_RECEIVED, "");
            if (!preChecks()) {
                LOGGER.log(Level.INFO, "Download not initialized since the Pre checks failed ");
                return;
            }
            // A repeated call while an executor exists does nothing more, so it cannot start a
            // second handler or status task.
            if (fileTransferexecutor == null) {
                fileTransferexecutor = Executors.newScheduledThreadPool(2);
                if (isAuto) {
                    LOGGER.log(Level.INFO, "PPM download request recevied starting a thread to download PPM from Central");
                    RegionalPDMHandler session = new RegionalPDMHandler(initProps);
                    fileTransferexecutor.execute(session);
                }
                LOGGER.log(Level.INFO, "PPM download request recevied starting a thread to send Status of the PPM to Central");
                Runnable sendStatus = () -> {
                    sendDownloadStatusPeriodically();
                };
                // The first run comes after 10 seconds and later runs every 10 seconds. Fixed-rate
                // runs never overlap, so a slow run delays the next one instead of running
                // alongside it.
                fileTransferexecutor.scheduleAtFixedRate(sendStatus, 10, 10, TimeUnit.SECONDS);
            }
            LOGGER.log(Level.INFO, "Exiting StartDownload()");
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Exception while Starting Download Thread", e);
        }
    }

    public void sendDownloadStatusPeriodically() {
        try {
            LOGGER.log(Level.INFO, "Checking periodically to send Download Status to Central,  AutoDownload Enabled : {0}", isAuto);
            // In manual mode each run blocks for 30 seconds, so with the 10-second rate the runs
            // follow one another with no gap.
            if (!isAuto) {//Manual download
                boolean fileFound = false;
                try {
                    LOGGER.log(Level.INFO, "Waiting for 30secs before checking the file");
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                } catch (Exception e) {
                }
                File dir = new File(SUMConstants.SUM_DIR);
                // Only files whose names match this pattern and end in ".ppm" are listed, and the
                // size and checksum checks run on each of them.
                FileFilter fileFormat = RegionalSUMUtil.getInstance().getFileFilterForRegex("([a-zA-Z0-9\\s_\\\\.\\-\\(\\):])+(\\.ppm)$");
                File[] fileList = dir.listFiles(fileFormat);
                String fileName = null;
                for (File currFile : fileList) {
                    // A file whose length differs from the size sent by Central is deleted, so a
                    // partial or stale copy is removed before the next scan.
                    if (currFile.length() != getSize()) {
                        LOGGER.log(Level.INFO, "Deleting the file {0} file length :: {1} Central PPM size ::{2}", new Object[]{currFile.getName(), currFile.length(), getSize()});
                        try {
                            currFile.delete();
                        } catch (Exception e) {
                            LOGGER.log(Level.INFO, "Exception occurred while deleting the file :: {0} :: Exception :: {1}", new Object[]{currFile.getName(), e.getMessage()});
                        }
                    } else if (currFile.length() == getSize()) {
                        try {
                            fileName = currFile.getName();
                            LOGGER.log(Level.INFO, "The file is of same size from Central {0}", fileName);
                            // The scan stops at the first file whose checksum matches.
                            // DOWNLOADCOMPLETED is then recorded and the status update below is
                            // skipped.
                            if (SUMUtil.getInstance().validatePPM(fileName, getFileCheckSum())) {
                                LOGGER.log(Level.INFO, "validation is success for file name {0}", fileName);
                                SUMUtil.getInstance().updateStatus(SUMConstants.DOWNLOADCOMPLETED, "");
                                fileFound = true;
                                break;
                            }
                        } catch (Exception e) {
                            LOGGER.log(Level.INFO, "Exception occurred :: {0}", e.getMessage());
                            SUMUtil.getInstance().updateStatus(SUMConstants.DOWNLOADINPROGRESS, "");
                        }
                    }
                    // This runs when a same-size file failed validation, including after an
                    // exception. Its status becomes PPM_FILE_YET_TO_BE_PLACED, which replaces any
                    // DOWNLOADINPROGRESS set above.
                    if (fileName != null) {
                        SUMUtil.getInstance().updateStatus(SUMConstants.PPM_FILE_YET_TO_BE_PLACED, "");
                    } 
                    fileName = null;
                }
                if (fileFound) {
                    LOGGER.log(Level.INFO, "File found so starting shutdown thread");
                    Runnable r = () -> {
                        shutDownDownloadThread();
                    };
                    // Shutdown runs on its own thread, so this task can return while shutdownNow()
                    // stops its executor.
                    new Thread(r).start();
                }
                return;
            }
            File ppmFile = new File(SUMConstants.SUM_DIR + File.separator + getPpmName());
            // connected is false after a failed init or a shutdown, or after any caller clears it
            // through setConnected(); the status thread then stops.
            if (!getConnected()) {
                LOGGER.log(Level.INFO, "File transfer completed / Connection lost with Central so starting shutdown thread");
                Runnable r = () -> {
                    shutDownDownloadThread();
                };
                new Thread(r).start();
            } else if (ppmFile.exists()) {
                int percentageCompleted = 0;
                percentageCompleted = setDownloadAmount();
                String desc = MessageFormat.format(SUMUtil.getInstance().getDescription(SUMConstants.DOWNLOADINPROGRESS, null), percentageCompleted);
                LOGGER.log(Level.INFO, desc);
                SUMUtil.getInstance().updateStatus(SUMConstants.DOWNLOADINPROGRESS, desc);
            } else {
                LOGGER.log(Level.INFO, "Thread - to send download status --  PPM File not present ");
            }
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Exception while sending the PPM file status to Central : ", e);
        }
    }

    /**
     * Returns the whole-number percentage of the file's current length against the expected size.
     * For example, 52,428,800 of 104,857,600 bytes gives 0.5, so 50 percent and 51,200 KB are
     * logged. With a size of 0, a non-empty file gives Integer.MAX_VALUE and an empty file gives
     * 0.
     */
    private int setDownloadAmount() {
        int percentageCompleted = 0;
        try {
            int downLoadedAmount = 0;
            String filePath = SUMConstants.SUM_DIR + File.separator + getPpmName();
            File f = new File(filePath);
            long filePos = f.length();
            double d = (double) filePos / (double) getSize();
            percentageCompleted = (int) (d * 100);
            double kd = filePos / 1024.0;
            downLoadedAmount = (int) (kd);
            LOGGER.log(Level.INFO, "The PPM downloaded amount{0} - Percentage completed is {1}", new Object[]{downLoadedAmount, percentageCompleted});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percentageCompleted;
    }

    /**
     * This returns false only when the disk check reports too little space. If the check throws,
     * the result is true and the download goes ahead.
     */
    public boolean preChecks() {
        try {
            if (SUMUtil.getInstance().checkDiskSpace(SUMConstants.REQUIRED_DISK_SPACE)) {
                return true;
            } else {
                LOGGER.log(Level.SEVERE, "Disk space check failed");
                SUMUtil.getInstance().updateStatus(SUMConstants.NO_DISK_SPACE, "");//No I18n
                return false;
            }
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Exception while checking disk space", e);
        }
        return true;
    }

    public void shutDownDownloadThread() {
        setConnected(false);
        try {
            LOGGER.log(Level.INFO, "Download thread shut down invoked ");
            // shutdownNow() returns the tasks that had not started, and the loop repeats until
            // none are left. The executor is then set to null so a later startDownload() can build
            // a new one.
            List pendingThreads = fileTransferexecutor.shutdownNow();
            while (!pendingThreads.isEmpty()) {
                LOGGER.log(Level.INFO, "Waiting to shutdown the thread...");
                pendingThreads = fileTransferexecutor.shutdownNow();
            }
            LOGGER.log(Level.INFO, "Shutdown operations completed");
            fileTransferexecutor = null;
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Exception while stopping download thread", e);
        }
    }
}
