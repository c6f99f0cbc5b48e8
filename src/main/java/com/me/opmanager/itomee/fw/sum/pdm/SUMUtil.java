/*
 * Keeps patch (PPM) distribution state for probes in the EEUpgradeDetails table and works on PPM
 * files in the SUM folder. storeUpgradeDetails creates one row per probe name, and saveDetails and
 * updateStatus then change that row. Updates that match no row change nothing, so the row must
 * exist first. Status text comes from getDescription whenever no description is given.
 * startUpgrade checks for the upgrade tool, records the status, and launches the tool as a
 * separate process. The two-argument updateStatus also forwards the status to the Central Server.
 */
package com.me.opmanager.itomee.fw.sum.pdm;

import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.itomee.fw.sum.RegionalSUMUtil;
import com.me.opmanager.itomee.fw.sum.SUMConstants;
import com.me.opmanager.itomee.fw.sum.SmartUpdateLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.sql.PreparedStatement;
import java.util.HexFormat;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Patch (PPM) distribution state: the upgrade status of each probe (EEUpgradeDetails), the PPM
 * files of the SUM folder and their checks, and the start of an upgrade on a probe.
 */
public class SUMUtil {

    private static SUMUtil handle = null;

    public static synchronized SUMUtil getInstance() {
        if (handle == null) {
            handle = new SUMUtil();
        }
        return handle;
    }

    public void deleteExistingPPMFiles() {
        // Only names matching SUMConstants.PPM_REGEX are removed; listFiles returns null when the
        // folder is missing or unreadable, hence the null check.
        File[] files = new File(SUMConstants.SUM_DIR).listFiles((d, n) -> n.matches(SUMConstants.PPM_REGEX));
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public boolean checkDiskSpace(double requiredGB) {
        File dir = new File(SUMConstants.rootDir);
        // Gigabytes become bytes by three factors of 1024, for example 2.5 becomes 2684354560
        // bytes, compared with the usable space of the partition holding rootDir.
        return dir.getUsableSpace() >= requiredGB * 1024 * 1024 * 1024;
    }

    /**
     * True when the PPM file in the SUM folder has the given checksum (SHA-256, hexadecimal).
     */
    public boolean validatePPM(String fileName, String checkSum) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The file is hashed in 8192-byte chunks, and try-with-resources closes the stream even if
        // a read throws.
        try (InputStream in = new FileInputStream(new File(SUMConstants.SUM_DIR, fileName))) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                md.update(b, 0, n);
            }
        }
        // The comparison ignores case and surrounding spaces in checkSum, so uppercase hex matches
        // the lowercase output of HexFormat; a null checkSum throws NullPointerException.
        return HexFormat.of().formatHex(md.digest()).equalsIgnoreCase(checkSum.trim());
    }

    public void storePPMProps(Properties ppmProps) throws Exception {
        new File(SUMConstants.SUM_DIR).mkdirs();
        try (OutputStream out = new FileOutputStream(SUMConstants.PPMPROPERTIES)) {
            ppmProps.store(out, null);
        }
    }

    /**
     * The text of a status code, with the detail after it.
     */
    public String getDescription(int status, String detail) {
        String text;
        switch (status) {
            case SUMConstants.DOWNLOADCOMPLETED: text = "Download completed"; break;
            case SUMConstants.DOWNLOADINPROGRESS: text = "Download in progress - {0}% completed"; break;
            case SUMConstants.PPM_FILE_YET_TO_BE_PLACED: text = "PPM file yet to be placed"; break;
            case SUMConstants.REQUEST_RECEIVED: text = "Download request received"; break;
            case SUMConstants.INVALIDPPM: text = "Invalid PPM file"; break;
            case SUMConstants.NO_DISK_SPACE: text = "Not enough disk space"; break;
            case SUMConstants.PARTIALLY_COMPLETED: text = "Download partially completed"; break;
            case SUMConstants.UPGRADE_SUCCESS: text = "Upgrade succeeded"; break;
            case SUMConstants.UPGRADE_WILL_BE_STARTED: text = "Upgrade will be started"; break;
            case SUMConstants.UPGRADE_IN_PROGRESS: text = "Upgrade in progress"; break;
            case SUMConstants.UPGRADE_FAILED: text = "Upgrade failed"; break;
            // Unknown codes fall back to the number, for example 7 gives "Status 7".
            default: text = "Status " + status;
        }
        // With a detail the text is joined by " : ", for example UPGRADE_FAILED with "disk" gives
        // "Upgrade failed : disk".
        return detail == null || detail.isEmpty() ? text : text + " : " + detail;
    }

    /**
     * A probe keeps its own status and reports it to the Central Server.
     */
    public void updateStatus(int status, String desc) {
        // The region ID serves as the probe name that keys this probe's row.
        String probeName = com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI.getInstance().getRegionID();
        updateStatus(probeName, status, desc, null);
        Properties toSend = new Properties();
        toSend.setProperty("STATUS", String.valueOf(status));
        // A null description is sent as "", while the local row gets the getDescription text.
        toSend.setProperty("DESCRIPTION", desc == null ? "" : desc);
        RegionalSUMUtil.getInstance().sendDataToCentral(toSend);
    }

    public void updateStatus(String probeName, int status, String desc) {
        updateStatus(probeName, status, desc, null);
    }

    public void updateStatus(String probeName, int status, String desc, String ppmName) {
        // The optional PPMNAME clause shifts the last placeholder; the counter i keeps indexes
        // aligned, so probeName binds at 5 with a ppmName and at 4 without.
        String sql = "update " + SUMConstants.PDMTABLENAME + " set STATUS = ?, DESCRIPTION = ?, UPDATETIME = ?"
            + (ppmName != null ? ", PPMNAME = ?" : "") + " where PROBENAME = ?";
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(sql)) {
            int i = 1;
            ps.setInt(i++, status);
            ps.setString(i++, desc == null || desc.isEmpty() ? getDescription(status, null) : desc);
            ps.setLong(i++, System.currentTimeMillis());
            if (ppmName != null) {
                ps.setString(i++, ppmName);
            }
            ps.setString(i, probeName);
            ps.executeUpdate();
        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell whether the row changed.
            SmartUpdateLogger.getLogger().log(Level.SEVERE, "Unable to update the upgrade status of " + probeName, e);
        }
    }

    /**
     * Starts keeping the upgrade status of a probe, once.
     */
    public void storeUpgradeDetails(long probeID, String probeName) {
        // The insert runs only when no row has this PROBENAME, so a repeat call, even with another
        // probeID, leaves the existing row as it is.
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("insert into " + SUMConstants.PDMTABLENAME
            + " (PROBEID, PROBENAME, STATUS, DESCRIPTION, UPDATETIME) select ?, ?, ?, ?, ? where not exists (select 1 from "
            + SUMConstants.PDMTABLENAME + " where PROBENAME = ?)")) {
            ps.setLong(1, probeID);
            ps.setString(2, probeName);
            // A new row starts at SAME_VERSION with an empty description.
            ps.setInt(3, SUMConstants.SAME_VERSION);
            ps.setString(4, "");
            ps.setLong(5, System.currentTimeMillis());
            ps.setString(6, probeName);
            ps.executeUpdate();
        } catch (Exception e) {
            SmartUpdateLogger.getLogger().log(Level.SEVERE, "Unable to store the upgrade details of " + probeName, e);
        }
    }

    /**
     * Records which PPM a probe downloads and whether automatically.
     */
    public void saveDetails(String ppmName, long probeID, boolean autoDownload) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("update " + SUMConstants.PDMTABLENAME
            + " set AUTODOWNLOAD = ?" + (ppmName != null ? ", PPMNAME = ?" : "") + " where PROBEID = ?")) {
            ps.setBoolean(1, autoDownload);
            if (ppmName != null) {
                ps.setString(2, ppmName);
            }
            // probeID binds at 3 when PPMNAME is set and at 2 otherwise.
            ps.setLong(ppmName != null ? 3 : 2, probeID);
            ps.executeUpdate();
        } catch (Exception e) {
            SmartUpdateLogger.getLogger().log(Level.SEVERE, "Unable to save the download details of " + probeID, e);
        }
    }

    /**
     * Hands the downloaded PPM to the upgrade tool of the installation (bin/SUMService.sh or
     * .bat), which stops the server, applies it and starts it again.
     */
    public void startUpgrade(String ppmName, boolean autoUpgrade) {
        // An os.name containing "windows" picks the batch file; any other system gets the shell
        // script.
        File tool = new File(System.getProperty("os.name").toLowerCase().contains("windows") ? SUMConstants.WIN_UPGRADE_BAT : SUMConstants.LIN_UPGRADE_SH);
        if (!tool.isFile()) {
            // A missing tool is reported through updateStatus(int, String), which also informs the
            // Central Server.
            updateStatus(SUMConstants.UPGRADE_FAILED, "Upgrade tool " + tool + " not found");
            return;
        }
        // The status is written before launch, because the tool stops this server.
        updateStatus(SUMConstants.UPGRADE_WILL_BE_STARTED, ppmName);
        try {
            // The tool gets the full PPM path as its only argument, runs in BIN_DIR and shares
            // this process's console; start returns without waiting for it.
            new ProcessBuilder(tool.getAbsolutePath(), SUMConstants.SUM_DIR + File.separator + ppmName).directory(new File(SUMConstants.BIN_DIR)).inheritIO().start();
        } catch (Exception e) {
            updateStatus(SUMConstants.UPGRADE_FAILED, e.getMessage());
        }
    }
}
