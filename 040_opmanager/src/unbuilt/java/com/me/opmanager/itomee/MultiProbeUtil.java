/*
 * Renames a Windows probe installation so that several probes can coexist on one host.
 * doMultiProbeChangesForEssential runs the steps in a fixed order: service script with -r,
 * wrapper.conf edit, service script with -i, tray stop, forced kill, tray rename with branding
 * edit, and tray start. Each config edit copies the original to a backup file first, reads the
 * backup line by line and rewrites the original. External commands go through runCommand, which
 * polls with a deadline, or through executeCmd, which logs output and blocks until the process
 * exits.
 */
package com.me.opmanager.itomee;

import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.PureUtils;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MultiProbeUtil {

    /**
     * Forms the backup name wrapper_multiProbe.conf used by updateWrapperProps.
     */
    private static String suffix = "multiProbe";

    public static boolean updateWrapperProps(String probeName) {
        boolean operationSuccess = false;
        // On non-Windows hosts no wrapper service exists to rename, so this counts as success and
        // the file is left untouched.
        if (!System.getProperty("os.name").toLowerCase().contains("windows")) {
            return true;
        }
        try {
            String buffer = "";
            File wrapperConfigFile = new File(FileConstants.CONF_ACTUALDIR + "wrapper.conf");
            if (wrapperConfigFile.exists()) {
                // Files.copy without options throws if the backup already exists; that exception
                // is caught below and the method returns false.
                Files.copy(Paths.get(FileConstants.CONF_ACTUALDIR + "wrapper.conf"), Paths.get(FileConstants.CONF_ACTUALDIR + "wrapper_" + suffix + ".conf"));
                Scanner in = new Scanner(new File(FileConstants.CONF_ACTUALDIR + "wrapper_" + suffix + ".conf"));
                // hasNext looks for a token, so trailing lines that hold only whitespace are not
                // copied into the rewritten file.
                while (in.hasNext()) {
                    String temp = in.nextLine();
                    // The whole matching line is replaced, so probe "East" yields
                    // wrapper.ntservice.name=OpManagerProbe-East. A line that already carries a
                    // probe suffix still contains the searched text and is replaced again.
                    if (temp.contains("wrapper.ntservice.name=OpManager")) {
                        buffer += "wrapper.ntservice.name=OpManagerProbe-" + probeName + System.lineSeparator();
                    } else if (temp.contains("wrapper.ntservice.displayname=CalvoDex OpManager")) {
                        buffer += "wrapper.ntservice.displayname=CalvoDex OpManager Probe-" + probeName + System.lineSeparator();
                    } else {
                        buffer += temp + System.lineSeparator();
                    }
                }
                // The writer overwrites wrapper.conf itself, while the scanner still reads from
                // the backup copy.
                FileWriter writer = new FileWriter(wrapperConfigFile);
                writer.write(buffer);
                writer.close();
                in.close();
                operationSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operationSuccess;
    }

    public boolean updateTrayIcon(String probeName) {
        // Instance form that assumes the tray executable still has its default probe name.
        return updateTrayIcon(probeName, "OpManagerProbeTrayIcon");
    }

    public static boolean updateTrayIcon(String probeName, String oldTrayIconName) {
        boolean operationSuccess = false;
        try {
            File trayIconOld = new File(FileConstants.BIN_DIR + oldTrayIconName + ".exe");
            File trayIconNew = new File(FileConstants.BIN_DIR + "OpManagerProbeTrayIcon-" + probeName + ".exe");
            if (trayIconOld.exists()) {
                // renameTo reports failure through false rather than by throwing. In that case the
                // branding file is not edited and the method returns false.
                operationSuccess = trayIconOld.renameTo(trayIconNew);
            }
            if (operationSuccess) {
                operationSuccess = updateBrandProps(probeName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return operationSuccess;
    }

    public static boolean updateBrandProps(String probeName) {
        boolean operationSuccess = false;
        try {
            String buffer = "";
            File defaultBrandPropsFile = new File(FileConstants.CONF_DIR + "DefaultBrandProps.properties");
            if (defaultBrandPropsFile.exists()) {
                // As in updateWrapperProps, an existing DefaultBrandProps_bkp.properties makes the
                // copy throw, and the method returns false.
                Files.copy(Paths.get(FileConstants.CONF_DIR + "DefaultBrandProps.properties"), Paths.get(FileConstants.CONF_DIR + "DefaultBrandProps_bkp.properties"));
                Scanner in = new Scanner(new File(FileConstants.CONF_DIR + "DefaultBrandProps_bkp.properties"));
                while (in.hasNext()) {
                    String temp = in.nextLine();
                    // Probe "East" turns the matching line into trayDisplayName=CalvoDex OpManager
                    // Probe-East.
                    if (temp.contains("trayDisplayName=CalvoDex OpManager")) {
                        buffer += "trayDisplayName=CalvoDex OpManager Probe-" + probeName + System.lineSeparator();
                    } else {
                        buffer += temp + System.lineSeparator();
                    }
                }
                in.close();
                FileWriter writer = new FileWriter(defaultBrandPropsFile);
                writer.write(buffer);
                writer.close();
                operationSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operationSuccess;
    }

    /**
     * Returns 0 when every step succeeds, or the number (1 to 6) of the first step that failed;
     * later steps are then skipped. killProcess reports nothing, so it has no code of its own.
     */
    public static int doMultiProbeChangesForEssential(String probeName, Logger migratLogger) {
        if (!runCommand("\"" + FileConstants.BIN_DIR + "OpManagerService.bat\" -r", FileConstants.BIN_DIR)) {
            return 1;
        }
        if (!updateWrapperProps(probeName)) {
            return 2;
        }
        if (!runCommand("\"" + FileConstants.BIN_DIR + "OpManagerService.bat\" -i", FileConstants.BIN_DIR)) {
            return 3;
        }
        if (!runCommand("\"" + FileConstants.BIN_DIR + "trayIcon.bat\" -stop 1", FileConstants.BIN_DIR)) {
            return 4;
        }
        // Runs after the script stop request and before the rename, so the executable is no longer
        // in use when it is renamed.
        killProcess("OpManagerTrayIcon.exe", migratLogger);
        if (!updateTrayIcon(probeName, "OpManagerTrayIcon")) {
            return 5;
        }        
        // The probe name is quoted so that names with spaces reach the script as one argument.
        if (!runCommand("\"" + FileConstants.BIN_DIR + "trayIcon.bat\" -start 3 \"" + probeName + "\"", FileConstants.BIN_DIR)) {
            return 6;
        }
        return 0;
    }

    public static boolean runCommand(String command, String workingDir) {
        try {
            // The error stream is closed and standard output is drained while polling, so a child
            // process that writes a lot of output does not block on a full pipe.
            Process p = Runtime.getRuntime().exec(command, null, new File(workingDir)); //No I18N
            // Closing the error stream means error output is discarded, not logged.
            p.getErrorStream().close();
            InputStream out = p.getInputStream();
            long now = System.currentTimeMillis();
            long timeoutInMillis = 60L * 1500L; // 1.5 min
            long finish = now + timeoutInMillis;
            // After the timeout the loop keeps polling until the destroyed process exits. The
            // method returns true only when the exit code is zero.
            while (isAlive(p)) {
                out.skip(out.available());
                Thread.sleep(10);
                if (System.currentTimeMillis() > finish) {
                    p.destroy();
                }
            }
            // A process ended by destroy usually has a non-zero exit code, so a timeout normally
            // yields false.
            return p.exitValue() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static boolean isAlive(Process p) {
        try {
            // exitValue throws IllegalThreadStateException while the process is still running,
            // which is how liveness is detected here.
            p.exitValue();
            return false;
        } catch (java.lang.IllegalThreadStateException e) {
            return true;
        }
    }

    public static void killProcess(String processName, Logger logger) {
        try {
            // On non-Windows hosts nothing is run.
            if (System.getProperty("os.name").trim().toLowerCase(Locale.ENGLISH).indexOf("windows") >= 0) {//No I18N 
                String[] taskKill = {"taskkill", "/F", "/IM", ""}; //No I18N 
                // A name without the extension gets it appended, so "OpManagerTrayIcon" becomes
                // "OpManagerTrayIcon.exe".
                if (processName.endsWith(".exe")) {
                    taskKill[3] = processName; //No I18N
                } else {
                    taskKill[3] = processName + ".exe"; //No I18N
                }

                List<String> killList = Arrays.asList(taskKill);
                // Errors from executeCmd end in the catch below, so callers cannot tell whether
                // the kill worked.
                executeCmd(killList, PureUtils.rootDir, logger);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The logger may be null, which turns off all logging.
     */
    public static void executeCmd(List cmdList, String homeDir, Logger logger) throws IOException {
        if (logger != null) {
            logger.log(Level.INFO, "Executing :: " + cmdList);
        }
        ProcessBuilder processBuilder = new ProcessBuilder(cmdList);
        // With the error stream merged into standard output, the first read loop gets both, and
        // the second loop normally finds nothing.
        processBuilder.redirectErrorStream(true);
        processBuilder.directory(new File(homeDir));
        Process p = processBuilder.start();
        BufferedReader br = null;
        BufferedReader brr = null;
        InputStreamReader isr = null;
        InputStream is = null;
        try {
            brr = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String outLine = null;
            while ((outLine = brr.readLine()) != null) {
                if (logger != null) {
                    logger.log(Level.INFO, outLine);
                }
            }
            is = p.getErrorStream();
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                if (logger != null) {
                    logger.log(Level.INFO, line);
                }
            }
            // The output loops run until end of stream, so the process has normally exited by this
            // point.
            p.waitFor();
            if (p.exitValue() != 0) {
                if (logger != null) {
                    logger.log(Level.INFO, "Problem while executing .{0}", cmdList);
                }
                // This IOException is caught by the catch just below and only printed. Callers see
                // only IOExceptions from starting the process or from the closes in finally.
                throw new IOException("Problem while executing ." + cmdList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            p.destroy();
            if (br != null) {
                br.close();
            }
            if (brr != null) {
                brr.close();
            }
            if (isr != null) {
                isr.close();
            }
            if (is != null) {
                is.close();
            }
        }
    }
    
    public static int stopTrayIcon() {
        if (!System.getProperty("os.name").toLowerCase().contains("windows")) {
            return 0;
        }

        // An executable without a suffix is tried first. Otherwise the name is built from the
        // region ID, which doMultiProbeChangesForEssential-style renaming uses as the probe name.
        String trayExeName = "OpManagerProbeTrayIcon.exe"; //No Trans
        File trayIcon = new File(FileConstants.BIN_DIR + trayExeName);
        if (trayIcon.exists()) {
            // The script runs from rootDir/bin rather than BIN_DIR, and its exit status is
            // ignored.
            MultiProbeUtil.runCommand("\"" + FileConstants.BIN_DIR + "trayIcon.bat\" -r 3", PureUtils.rootDir + File.separator + "bin"); //No I18N
            MultiProbeUtil.killProcess(trayExeName, null);
            trayIcon.delete();
        } else {
            String probeName = NOCServerCommAPI.getInstance().getRegionID();
            trayExeName = "OpManagerProbeTrayIcon-" + probeName + ".exe"; //No Trans
            trayIcon = new File(FileConstants.BIN_DIR + trayExeName);
            if (trayIcon.exists()) {
                MultiProbeUtil.runCommand("\"" + FileConstants.BIN_DIR + "trayIcon.bat\" -r 3 \"" + probeName + "\"", PureUtils.rootDir + File.separator + "bin"); //No I18N
                MultiProbeUtil.killProcess(trayExeName, null);
            }
            // This delete runs even when the suffixed file was not found. File.delete then just
            // returns false.
            trayIcon.delete();
        }
        // The result is 0 on every path, so callers learn nothing about failures.
        return 0;
    }
}
