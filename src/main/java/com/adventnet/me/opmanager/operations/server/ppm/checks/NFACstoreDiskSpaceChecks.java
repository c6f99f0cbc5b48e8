/*
 * Fails the patch when the usable space on the drive holding server.home is smaller than the size
 * of its pgsql folder. The check is skipped when either isHighPerfPgsqlMinorUpdate or
 * isHighPerfPgsqlSameVersion is the text true.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class NFACstoreDiskSpaceChecks extends PPMPreChecks {

    private static final Logger LOGGER = Logger.getLogger(NFACstoreDiskSpaceChecks.class.getName());

    private String errorMessage = null;

    @Override
    protected String getProgressMsg() {
        return "Checking HighPerf compatibility - calculating disk space";
    }

    @Override
    protected void preInvoke() {

    }

    @Override
    protected void invoke() throws Exception {

        if (Boolean.parseBoolean(System.getProperty("isHighPerfPgsqlMinorUpdate", "false"))) {

            LOGGER.log(Level.INFO, "Ignoring Disk free space check as it is not an Pgsql Major Upgrade.");
            return;
        }

        if (Boolean.parseBoolean(System.getProperty("isHighPerfPgsqlSameVersion", "false"))) {

            LOGGER.log(Level.INFO, "Ignoring Disk free space check as it is not an Pgsql Major Upgrade.");
            return;
        }

        if (!isDiskSpaceAvailableForHighPerf()) {
            setExitInfo(errorMessage, true);
            return;
        }
    }

    private boolean isDiskSpaceAvailableForHighPerf() {

        File home = new File(System.getProperty("server.home"));

        long freeSpace = home.getUsableSpace();

        // The first two divisions are integer and the last is floating point, so 5,368,709,120
        // bytes is logged as 5.0 GB.
        LOGGER.info("free space in drive - " + freeSpace / 1024L / 1024L / 1024.0 + " GB");

        long folderSize = FileUtils.sizeOfDirectory(new File(System.getProperty("server.home") + File.separator + "pgsql"));

        LOGGER.info("pgsql size in drive - " + folderSize / 1024L / 1024L / 1024.0 + " GB");
        // Equal sizes pass; only a folder strictly larger than the free space fails, for example
        // 40 GB of pgsql against 30 GB free.
        if (folderSize > freeSpace) {
            errorMessage = "HighPerf PPM cannot be applied. Not enough free disk space to complete the migration.";
            LOGGER.severe(errorMessage);
            return false;
        }

        return true;
    }

    @Override
    public void preExit() {
    }
}
