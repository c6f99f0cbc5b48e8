/*
 * Carries the JVM memory settings of the installed run script over into a newer bundled run script
 * during a configuration upgrade. updateChanges resolves the product root into the shared rootDir
 * field. upgradeScript then picks the newest run_<build> script above the base build and moves it
 * to bin/run_new. It backs up the current run script once into the patch folder and hands both
 * files to updateCustomBaseChanges. That method reads the heap and metaspace flags from the
 * current script, raises each to a floor, and rewrites the matching flag sequence in run_new.
 * Failures are logged rather than thrown, so updateChanges returns true on every path.
 */
package com.adventnet.me.opmanager.tools.confchanges;

import com.adventnet.me.opmanager.operations.util.PostInvocationUtil;
import com.adventnet.nms.tools.confchanges.AbstractConfChanges;
import com.adventnet.nms.tools.confchanges.ConfNode;
import com.adventnet.nms.tools.confchanges.ConfUpgradeException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpgradeRunScript extends AbstractConfChanges {

    /**
     * Chosen once in the static block from os.name; it selects the script extension (.bat or .sh)
     * and the comment prefix (rem or #).
     */
    private static boolean isWindows = false;

    private static final String OSNAME = System.getProperty("os.name").trim();

    private static final Logger LOGGER = Logger.getLogger(UpgradeRunScript.class.getName());

    /**
     * Always reports the node as updated, whatever updateChanges did.
     */
    @Override
    public boolean isNodeUpdated() {
        return true;
    }

    /**
     * Product root shared by every helper; it is set only in updateChanges, so the private methods
     * rely on that call having run first.
     */
    String rootDir;

    static
    {
        if(OSNAME.toLowerCase(Locale.ENGLISH).contains("windows"))
        {
            isWindows = true;
        }
        else
        {
            isWindows = false;
        }
    }

    @Override
    public boolean updateChanges(ConfNode node, File productConfHome, File productHome, File backupDir) throws ConfUpgradeException {
        LOGGER.log(Level.INFO,"Entering into UpgradeRunScript.updateChanges()");
        // Falls back to the working directory when no product home is passed.
        rootDir = System.getProperty("user.dir");
        if (productHome != null)
        {
            rootDir = productHome.getAbsolutePath();
        }
        // When the marker file empowernobackup.txt is present under rootDir, the whole migration
        // is skipped and success is still returned.
        if(new File(rootDir + File.separator+"empowernobackup.txt").exists()){
            LOGGER.log(Level.INFO,"Returning from UpgradeRunScript.updateChanges() as empowernobackup.txt doesn't exist");
            return true;
		}
        LOGGER.log(Level.INFO,"UpgradeRunScript.updateChanges() :: isWindows :: {0}, rootDir :: {1}",new Object[]{isWindows,rootDir});
        upgradeScript();
        LOGGER.log(Level.INFO,"Returning from UpgradeRunScript.updateChanges()");
        return true;
    }

    private void upgradeScript (){

        LOGGER.log(Level.INFO,"Entering :: UpgradeRunScript.upgradeScript()" );

        try {

            String extn  = isWindows ? ".bat" : ".sh";
            // Build number of the installation being upgraded, looked up from the context and
            // patchversion system properties; only run_<build> scripts newer than this are used.
            int baseBuildNumber = PostInvocationUtil.getInstance().getPreviousBuildNumber(System.getProperty("context"),System.getProperty("patchversion"));

            LOGGER.log(Level.INFO,"UpgradeRunScript.updateChanges() :: extn :: {0}, baseBuildNumber :: {1}",new Object[]{extn,baseBuildNumber});


            File srcRunFile = new File(rootDir+File.separator+"bin"+File.separator+"run"+extn);
            File destRunFile = new File(rootDir+File.separator+"bin"+File.separator+"run_new"+extn);

            LOGGER.log(Level.INFO,"UpgradeRunScript.upgradeScript() :: Going to fetch and rename as run_new if the run_<BuildNumber>.bat/sh is greater than the base build number.");
            // Must run before the existence checks, because it is what creates run_new from a
            // run_<build> file.
            fetchandRenameNewRunScript(extn, baseBuildNumber, destRunFile);

            LOGGER.log(Level.INFO,"UpgradeRunScript.upgradeScript() :: srcRunFile :: {0}, destRunFile :: {1}",new Object[]{srcRunFile.getAbsolutePath(),destRunFile.getAbsolutePath()});

            boolean srcFileExist = srcRunFile.exists();
            boolean destFileExist = destRunFile.exists();

            LOGGER.log(Level.INFO,"UpgradeRunScript.upgradeScript() :: srcFileExist :: {0} | destFileExist :: {1}",new Object[]{srcFileExist,destFileExist});

            // Both the current run script and run_new are required; without either there is
            // nothing to copy from or into.
            if(!srcFileExist || !destFileExist){
                LOGGER.log(Level.INFO,"UpgradeRunScript.upgradeScript() :: Either source / destination file doesn't exist. Hence not updating the changes. Returning.");
                return;
            }

            try{
                // Back up the current run script into the patch directory once, before it is migrated.
                File runBkpFile =  new File(rootDir + File.separator + "Patch" + File.separator +System.getProperty("patchversion") + File.separator + System.getProperty("context")+File.separator+ "bin" + File.separator + "run_new"+ extn);
                // The copy is made only when no backup exists yet, so rerunning the upgrade keeps
                // the first, pre-migration copy instead of overwriting it with an already migrated
                // file.
                boolean isBkpExist = runBkpFile.exists();

                LOGGER.log(Level.INFO,"UpgradeRunScript.upgradeScript() :: isBkpExist :: {0} in :: {1}",new Object[]{isBkpExist,runBkpFile.getAbsolutePath()});

                if(!isBkpExist){
                    LOGGER.log(Level.INFO,"UpgradeRunScript.upgradeScript() :: Going to backup the file :: [ {0} ] to :: [ {1} ]",new Object[]{srcRunFile.getAbsolutePath(),runBkpFile.getAbsolutePath()});
                    Files.copy(srcRunFile.toPath(), runBkpFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }

            }catch(Exception e){
                LOGGER.log(Level.INFO,"UpgradeRunScript.upgradeScript() :: Exception occured while trying to backup the file before migration changes ",e);
            }

            updateCustomBaseChanges(srcRunFile,destRunFile);

        }catch(Exception e){
            LOGGER.log(Level.INFO,"UpgradeRunScript.upgradeScript() :: Exception occured while trying to upgrade the run script ",e);
        }
    }

    private void fetchandRenameNewRunScript(String extn, int baseBuildNumber, File destRunFile) {

        LOGGER.log(Level.INFO,"UpgradeRunScript.fetchandRenameNewRunScript() :: Going to fetch and rename as run_new script.");

        try{
            File binDir = new File(rootDir+File.separator+"bin");

            //get the run_<buildNumber> scripts with the platform extension
            File[] runScriptArr = binDir.listFiles((d, name) -> name.matches("^run_[0-9]{6}" + extn + "$"));

            // File ordering compares paths, and all entries share one directory and a six-digit
            // number, so descending order is highest build first. If bin cannot be listed,
            // listFiles yields null and the sort throws, which the catch below logs.
            Arrays.sort(runScriptArr, Collections.reverseOrder());

            LOGGER.log(Level.INFO,"UpgradeRunScript.fetchandRenameNewRunScript() :: Number of run script files matching the pattern :: {0}", runScriptArr.length);

            int runBuildNumber = 0; File renameRunFile = null;

            // Keeps only the single newest script above the base build and deletes every other
            // match. Example with base 125000 and files run_126000, run_125500 and run_124000:
            // 126000 is kept, 125500 is deleted because it is not above 126000, and 124000 is
            // deleted because it is not above the base.
            for (File runFile : runScriptArr) {
                LOGGER.log(Level.INFO,"UpgradeRunScript.fetchandRenameNewRunScript() :: Going to check for the file {0}", runFile.getAbsolutePath());
                String curRunBuildStr = getPatternValue("run_(.*?)"+extn, runFile.getName());
                String curRunBuildNumber = curRunBuildStr != null ? curRunBuildStr : "0";

                if (Integer.valueOf(curRunBuildNumber) > baseBuildNumber && Integer.valueOf(curRunBuildNumber) > runBuildNumber) {
                    // Because of the descending sort this branch is reached only once, so the
                    // earlier candidate is normally null.
                    if (renameRunFile != null && renameRunFile.exists()) {
                        LOGGER.log(Level.INFO,"UpgradeRunScript.fetchandRenameNewRunScript() [if] :: Going to delete {0} due to lower version or not to be used, deletion status :: {1}", new Object[]{renameRunFile.getAbsolutePath(),renameRunFile.delete()});
                    }
                    runBuildNumber = Integer.valueOf(curRunBuildNumber);
                    renameRunFile = runFile;
                } else {
                    LOGGER.log(Level.INFO,"UpgradeRunScript.fetchandRenameNewRunScript() [else] :: Going to delete {0} due to lower version or not to be used, deletion status :: {1}", new Object[]{runFile.getAbsolutePath(),runFile.delete()});

                }

            }

            LOGGER.log(Level.INFO,"UpgradeRunScript.fetchandRenameNewRunScript() :: Run build number if any for upgrade {0}. If it is 0 not to be done for upgrade / rename",runBuildNumber);

            // When no script qualified, renameRunFile stays null and any existing run_new is left
            // as it is.
            if(renameRunFile != null && renameRunFile.exists()){
                LOGGER.log(Level.INFO,"UpgradeRunScript.fetchandRenameNewRunScript() :: Going to move {0} as {1}", new Object[]{renameRunFile.getAbsolutePath(),destRunFile.getAbsolutePath()});
                Files.move(renameRunFile.toPath(), destRunFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }

        }catch (Exception e){
            LOGGER.log(Level.INFO,"UpgradeRunScript.fetchandRenameNewRunScript() :: Exception occured while trying to fetch / rename script file ",e);
        }

    }

    /**
     * Only the first qualifying line of the current script is used. A NumberFormatException from a
     * non-numeric value escapes this method and is caught in upgradeScript.
     */
    private void updateCustomBaseChanges(File srcRunFile, File destRunFile) throws FileNotFoundException {

        LOGGER.log(Level.INFO,"UpgradeRunScript.updateCustomBaseChanges() :: Going to update custom base changes from {0} to {1}", new Object[]{srcRunFile.getAbsolutePath(),destRunFile.getAbsolutePath()});

        String minMemoryPattern = "-Xms(.*?)m";

        String maxMemoryPattern = "-Xmx(.*?)m";

        String metaSpaceSizePattern = "-XX:MetaspaceSize=(.*?)m";

        String maxMetaSpaceSizePattern = "-XX:MaxMetaspaceSize=(.*?)m";

        String commentStr = isWindows ? "rem" : "#";

        LOGGER.log(Level.INFO,"UpgradeRunScript.updateCustomBaseChanges() :: commentStr :: {0}", commentStr);

        String serverRole = PostInvocationUtil.getInstance().getServerRoleStr();

        LOGGER.log(Level.INFO,"UpgradeRunScript.updateCustomBaseChanges() :: serverRole :: {0} ", serverRole);

        try (Scanner scnr = new Scanner(srcRunFile)) {

        while(scnr.hasNextLine()) {

            String line = scnr.nextLine();

            // A line qualifies when it is not blank, does not start with the comment prefix in
            // column one, contains all four memory flags, and does not mention JAVA_UPD_PATH.
            // Indented comments are therefore not skipped.
            if (!(line.trim().equals("") || line.startsWith(commentStr))
                    && (line.contains("-Xms") && line.contains("-Xmx") && line.contains("XX:MetaspaceSize") && line.contains("-XX:MaxMetaspaceSize")) && !(line.contains("JAVA_UPD_PATH"))) {

                String minMemStr = getPatternValue(minMemoryPattern, line);
                String maxMemStr = getPatternValue(maxMemoryPattern, line);
                String metaSpaceSizeStr = getPatternValue(metaSpaceSizePattern, line);
                String maxMetaSpaceSizeStr = getPatternValue(maxMetaSpaceSizePattern, line);

                LOGGER.log(Level.INFO,"UpgradeRunScript.updateCustomBaseChanges() :: Values fetched from base, minMemStr :: {0}, maxMemStr :: {1}, metaSpaceSizeStr :: {2}, maxMetaSpaceSizeStr :: {3}",new Object[]{minMemStr,maxMemStr,metaSpaceSizeStr,maxMetaSpaceSizeStr});

                // Each value is raised to a floor and is never lowered. Example: -Xms256m
                // -Xmx4096m -XX:MetaspaceSize=96m -XX:MaxMetaspaceSize=512m becomes 512, 4096, 128
                // and 512. A flag whose value cannot be extracted gets the floor itself.
                String minMemSt = minMemStr != null ? minMemStr : "512";

                if (Long.valueOf(minMemSt) < 512) {
                    minMemSt = "512";
                }

                String maxMemSt = maxMemStr != null ? maxMemStr : "1024";

                // Servers whose role string contains OpManagerCentral get a 2048 MB heap floor;
                // all others get 1024 MB. Example: a central server with -Xmx1536m is raised to
                // 2048.
                if (serverRole.contains("OpManagerCentral") && Long.valueOf(maxMemSt) < 2048) {
                    maxMemSt = "2048";
                } else if(Long.valueOf(maxMemSt) < 1024) {
                    maxMemSt = "1024";
                }

                String metaSpaceSizeSt = metaSpaceSizeStr != null ? metaSpaceSizeStr : "128";

                if (Long.valueOf(metaSpaceSizeSt) < 128) {
                    metaSpaceSizeSt = "128";
                }

                String maxMetaSpaceSizeSt = maxMetaSpaceSizeStr != null ? maxMetaSpaceSizeStr : "256";

                if (Long.valueOf(maxMetaSpaceSizeSt) < 256) {
                    maxMetaSpaceSizeSt = "256";
                }

                LOGGER.log(Level.INFO,"UpgradeRunScript.updateCustomBaseChanges() :: Values to be updated on migration, minMemSt :: {0}, maxMemSt :: {1}, metaSpaceSizeSt :: {2}, maxMetaSpaceSizeSt :: {3}",new Object[]{minMemSt,maxMemSt,metaSpaceSizeSt,maxMetaSpaceSizeSt});

                // Produced in the same order and with the same single spaces that
                // findAndReplaceStr's pattern expects, so a later run can match and replace it
                // again.
                String replaceStr = "-Xms" + minMemSt + "m" + " -Xmx" + maxMemSt + "m" + " -XX:MetaspaceSize=" + metaSpaceSizeSt+"m"+" -XX:MaxMetaspaceSize="+ maxMetaSpaceSizeSt + "m";

                LOGGER.log(Level.INFO,"UpgradeRunScript.updateCustomBaseChanges() :: Going to replace the string, replaceStr :: {0}",replaceStr);

                findAndReplaceStr(destRunFile.getAbsolutePath(), replaceStr);
                // Stops after the first qualifying line, so later memory lines in the current
                // script have no effect.
                break;
            }
        }
        }
    }


    /**
     * Returns group 1 of the last match in orgStr, or null when nothing matches or the pattern
     * fails to compile. Example: run_(.*?).sh on run_126000.sh gives 126000.
     */
    private String getPatternValue(String patternStr, String orgStr) {

        String value = null;

        try{
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(orgStr);

            while (matcher.find( ))
            {
                value = matcher.group(1);
            }

        }catch(Exception e){
            LOGGER.log(Level.INFO,"UpgradeRunScript.getPatternValue() :: Exception occured while trying to get the value for the patternStr :: {0}, orgStr :: {1}",new Object[]{patternStr,orgStr});
            e.printStackTrace();
        }
        return value;
    }

    private void findAndReplaceStr(String scriptFile, String replaceStr)
    {
        // Matches only the four flags in exactly this order, separated by single spaces. Every
        // such occurrence in run_new is replaced, not just the first.
        Pattern memPat = Pattern.compile("-Xms(.*?)m" +" -Xmx(.*?)m" + " -XX:MetaspaceSize=(.*?)m" + " -XX:MaxMetaspaceSize=(.*?)m");
        // A missing file reads as empty content, so the replacement finds no match.
        String scriptContent = readFileContent(scriptFile);

        Matcher memMat = memPat.matcher(scriptContent);

        String memOutput = memMat.replaceAll(replaceStr);

        try {
            // Rewrites run_new in full with the replaced text.
            BufferedWriter bwout = new BufferedWriter(new FileWriter(scriptFile));
            bwout.write(memOutput);
            bwout.close();

        } catch(Exception e) {
            LOGGER.log(Level.INFO,"UpgradeRunScript.findAndReplaceStr() :: Exception occured while trying to find and replace the string scriptFile :: {0}, replaceStr :: {1}",new Object[]{scriptFile,replaceStr});
            e.printStackTrace();
        }
    }


    /**
     * Joins lines with a newline character, so the original line terminators are normalised and a
     * trailing newline is added to non-empty content. Read errors are logged and whatever was read
     * so far is returned.
     */
    private String readFileContent(String fileName) {
        String content = "";
        BufferedReader targetFileReader = null;
        try {
            File targetFile = new File(fileName);
            if (!targetFile.exists()) {
                return "";
            }
            targetFileReader = new BufferedReader(new FileReader(targetFile));
            String line = "";
            while ((line = targetFileReader.readLine()) != null) {
                content = content + line + "\n";
            }
            targetFileReader.close();
            targetFileReader = null;
        } catch (Exception e) {
            LOGGER.log(Level.INFO,"UpgradeRunScript.readFileContent() :: Exception occured while reading the file content ",e);
        } finally {
            try {
                if (targetFileReader != null) {
                    targetFileReader.close();
                    targetFileReader = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

}
