/*
 * Turns an installation into a named probe instance on Windows by renaming its service, its tray
 * executable and its branding text, and supplies process helpers for that work.
 * doMultiProbeChangesForEssential drives the sequence. It runs the service and tray batch scripts
 * through runCommand, rewrites the service names with updateWrapperProps, force-kills the tray
 * through killProcess and executeCmd, and calls updateTrayIcon, which goes on to updateBrandProps.
 * Each config rewrite copies the file to a backup, reads the backup line by line and overwrites
 * the original. stopTrayIcon reverses the tray side, building the probe name from the region ID
 * when the unsuffixed executable is gone.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MultiProbeUtil {

    /**
     * Tag used in the backup name: wrapper.conf is copied to wrapper_multiProbe.conf before it is
     * rewritten.
     */
    private static String suffix = "multiProbe";

    public static boolean updateWrapperProps(String probeName)
    {
        boolean operationSuccess = false;
        String os = System.getProperty("os.name");

        // Any OS name without "windows" returns true at once, so the caller treats the step as
        // done and no file changes.
        if (!os.toLowerCase().contains("windows")) //not updating wrapper.conf outside Windows
        {
            return true;
        }
        try {
            String buffer = "";
            File wrapperConfigFile = new File(FileConstants.CONF_ACTUALDIR + "wrapper.conf");

            // A missing wrapper.conf skips everything and the method returns false.
            if (wrapperConfigFile.exists()) {
                // Files.copy with no options throws FileAlreadyExistsException when the backup
                // already exists, so a second run ends in the catch and returns false.
                Files.copy(Paths.get(FileConstants.CONF_ACTUALDIR + "wrapper.conf"), Paths.get(FileConstants.CONF_ACTUALDIR + "wrapper_" + suffix + ".conf"));

                Scanner in = new Scanner(new File(FileConstants.CONF_ACTUALDIR + "wrapper_" + suffix + ".conf"));

                while (in.hasNext()) {
                    String temp = in.nextLine();
                    // Matching is by substring, so the whole line holding the key is replaced;
                    // e.g. probeName "east" gives a service name ending "Probe-east".
                    if (temp.contains("wrapper.ntservice.name=OpManager")) {
                        buffer += "wrapper.ntservice.name=OpManagerProbe-"+probeName + System.lineSeparator();

                    } else if (temp.contains("wrapper.ntservice.displayname=CalvoDex OpManager")) {

                        buffer += "wrapper.ntservice.displayname=CalvoDex OpManager Probe-"+probeName + System.lineSeparator();
                    } else {
                        buffer += temp + System.lineSeparator();
                    }
                }
                // The original is overwritten only after the whole backup has been read, so an
                // exception while reading leaves it unchanged.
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
    
    /**
     * Instance overload that renames the default probe tray executable.
     */
    public boolean updateTrayIcon(String probeName)
    {
        return updateTrayIcon(probeName, "OpManagerProbeTrayIcon");
    }
    
    /**
     * Renames the tray executable in the bin directory to one ending "-" plus probeName, e.g.
     * "east" gives a name ending "TrayIcon-east.exe"; false if the old file is absent or the
     * rename fails.
     */
    public static boolean updateTrayIcon(String probeName, String oldTrayIconName)
    {
        boolean operationSuccess = false;
        try
        {
            File trayIconOld = new File(FileConstants.BIN_DIR + oldTrayIconName + ".exe");
            File trayIconNew = new File(FileConstants.BIN_DIR + "OpManagerProbeTrayIcon-" + probeName + ".exe");
            if(trayIconOld.exists()){
                operationSuccess = trayIconOld.renameTo(trayIconNew);
            }
            // Brand properties change only after a successful rename, so true means both steps
            // succeeded.
            if (operationSuccess) {
                operationSuccess = updateBrandProps(probeName);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return operationSuccess;
    }
    /**
     * Sets trayDisplayName to "CalvoDex OpManager Probe-" plus probeName in
     * DefaultBrandProps.properties, reading from a _bkp copy. Like the wrapper update, it fails
     * once the backup already exists.
     */
    public static boolean updateBrandProps(String probeName) {
        boolean operationSuccess = false;
        try {
            String buffer = "";
            File defaultBrandPropsFile = new File(FileConstants.CONF_DIR + "DefaultBrandProps.properties");
            if (defaultBrandPropsFile.exists()) {
                Files.copy(Paths.get(FileConstants.CONF_DIR + "DefaultBrandProps.properties"), Paths.get(FileConstants.CONF_DIR + "DefaultBrandProps_bkp.properties"));

                Scanner in = new Scanner(new File(FileConstants.CONF_DIR + "DefaultBrandProps_bkp.properties"));

                while (in.hasNext()) {
                    String temp = in.nextLine();
                    if (temp.contains("trayDisplayName=CalvoDex OpManager")) {
                        buffer += "trayDisplayName=CalvoDex OpManager Probe-" +probeName + System.lineSeparator();

                    } else {
                        buffer += temp + System.lineSeparator();
                    }
                }
                FileWriter writer = new FileWriter(defaultBrandPropsFile);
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

    /**
     * Returns 0 on success, or the number of the first failing step: 1 service script -r, 2
     * wrapper rewrite, 3 service script -i, 4 tray stop, 5 tray rename, 6 tray start. Later steps
     * are skipped after a failure.
     */
    public static int doMultiProbeChangesForEssential(String probeName, Logger migratLogger) {
        
        List<String> cmdList2 = new ArrayList<>();
        cmdList2.add(FileConstants.BIN_DIR + "OpManagerService.bat");
        cmdList2.add("-r");
        if(!runCommand(cmdList2,FileConstants.BIN_DIR))
        {
            return 1;
        }
        
        // The wrapper is rewritten between the -r and -i script runs, so the -i run sees the
        // renamed service settings.
        if(!updateWrapperProps(probeName))
        {
            return 2;
        }
        
        List<String> cmdList = new ArrayList<>();
        cmdList.add(FileConstants.BIN_DIR + "OpManagerService.bat");
        cmdList.add("-i");
        if(!runCommand(cmdList,FileConstants.BIN_DIR))
        {
            return 3;
        }
        
        List<String> cmdList3 = new ArrayList<>();
        cmdList3.add(FileConstants.BIN_DIR + "trayIcon.bat");
        cmdList3.add("-stop");
        cmdList3.add("1");
        if(!runCommand(cmdList3,FileConstants.BIN_DIR))
        {
            return 4;
        }
        
        // Force-kills any tray process still left after the script stop, before its executable is
        // renamed; this step has no return code and does not stop the sequence.
        killProcess("OpManagerTrayIcon.exe",migratLogger);
        
        if(!updateTrayIcon(probeName, "OpManagerTrayIcon"))
        {
            return 5;
        }
        
        List<String> cmdList4 = new ArrayList<>();
        cmdList4.add(FileConstants.BIN_DIR + "trayIcon.bat");
        cmdList4.add("-start");
        cmdList4.add("3");
        cmdList4.add(probeName);
        // The tray is restarted with probeName as an extra argument, matching the renamed
        // executable.
        if(!runCommand(cmdList4,FileConstants.BIN_DIR))
        {
            return 6;
        }
        return 0;
    }

    /**
     * Returns true only when the process exits with code zero; an error exit, a kill at the 90 s
     * limit or an exception yields false.
     */
    public static boolean runCommand(List command, String workingDir) {

        try {
            ProcessBuilder pb = new ProcessBuilder(command);
            pb.directory(new File(workingDir));
            Process p = pb.start();
            // Closing stderr and draining stdout while polling means the child never blocks on
            // either pipe.
            p.getErrorStream().close();
            InputStream out = p.getInputStream();
            long now = System.currentTimeMillis();
            // 90 s limit; once it passes, destroy is requested on every 10 ms poll until the
            // process ends.
            long timeoutInMillis = 90000;
            long finish = now + timeoutInMillis;
            while (MultiProbeUtil.isAlive(p)) {
                // Skips only the bytes already buffered, so the poll never blocks on stdout.
                out.skip(out.available());
                Thread.sleep(10);
                if (System.currentTimeMillis() > finish) {
                    p.destroy();
                }
            }
            return p.exitValue() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * exitValue throws IllegalThreadStateException while the process is still running, so that
     * throw means alive.
     */
    public static boolean isAlive(Process p) {
        try {
            p.exitValue();
            return false;
        } catch (IllegalThreadStateException e) {
            return true;
        }
    }

    /**
     * Force-kills processes by image name through taskkill; e.g. "foo" and "foo.exe" both become
     * taskkill /F /IM foo.exe. On other systems it does nothing, and failures are printed rather
     * than thrown.
     */
    public static void killProcess(String processName, Logger logger) {
        try {
            String osname = System.getProperty("os.name");
            if (osname.trim().toLowerCase(Locale.ENGLISH).indexOf("windows") >= 0) {
                String STOP_CMD[] = new String[]{
                    "taskkill",
                    "/F",
                    "/IM",
                    ""
                };
                if (processName.endsWith(".exe")) {
                    STOP_CMD[3] = processName;
                } else {
                    STOP_CMD[3] = processName + ".exe";
                }
                final List<String> killList = Arrays.asList(STOP_CMD);
                MultiProbeUtil.executeCmd(killList, PureUtils.rootDir, logger);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Runs the command from homeDir, logs each output line at INFO when logger is non-null, and
     * waits for it to end.
     */
    public static void executeCmd(final List cmdList, final String homeDir, Logger logger) throws IOException {

        if (logger != null) {
            logger.log(Level.INFO, "Executing :: " + cmdList);
        }

        ProcessBuilder processBuilder = new ProcessBuilder(cmdList);
        // With stderr merged into stdout, the first read loop sees both streams.
        processBuilder.redirectErrorStream(true);
        processBuilder.directory(new File(homeDir));
        final Process p = processBuilder.start();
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
            p.waitFor();
            // A non-zero exit is logged together with the command list.
            if (p.exitValue() != 0) {
                if (logger != null) {
                    logger.log(Level.INFO, "Problem while executing .{0}", cmdList);
                }
                throw new IOException("Problem while executing ." + cmdList);
            }

        } catch (final Exception ex) {
            ex.printStackTrace();
        } finally {
            // Destroy and the closes run whether or not reading failed, releasing the process and
            // its streams.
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
    
    /**
     * Always returns 0; on non-Windows it does nothing.
     */
    public static int stopTrayIcon()
    {
        String os = System.getProperty("os.name");
        if (!os.toLowerCase().contains("windows")) //no tray icon to stop outside Windows
        {
            return 0;
        }
        String trayExeName = "OpManagerProbeTrayIcon.exe";
        File trayIcon = new File(FileConstants.BIN_DIR+trayExeName);
        
        List<String> cmdList5 = new ArrayList<>();
        cmdList5.add(FileConstants.BIN_DIR+"trayIcon.bat");
        cmdList5.add("-r");
        cmdList5.add("3");
        //if exe exists;without probe name, stop the tray icon. Also delete the exe.
        if(trayIcon.exists())
        {
            // Script and kill results are ignored, and the unsuffixed executable is then deleted.
            runCommand(cmdList5,FileConstants.BIN_DIR);
            killProcess(trayExeName, null);
            trayIcon.delete();
        }
        //get regionID
        else
        {
            // Builds the suffixed name that updateTrayIcon would produce, using the region ID as
            // the probe name.
            String probeName = NOCServerCommAPI.getInstance().getRegionID();
            trayExeName = "OpManagerProbeTrayIcon-"+probeName+".exe";
            trayIcon = new File(FileConstants.BIN_DIR+trayExeName);
            if (trayIcon.exists()) {
                cmdList5.add(probeName);
                runCommand(cmdList5, FileConstants.BIN_DIR);
                 killProcess(trayExeName, null);
            }
            // The delete is attempted whether or not the suffixed file existed.
            trayIcon.delete();
        }
        return 0;
    }
}
