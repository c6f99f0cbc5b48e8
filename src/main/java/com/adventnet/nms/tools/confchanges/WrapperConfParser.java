/*
 * Adds numbered classpath and additional JVM argument entries to a wrapper configuration file.
 * updateChanges first backs up the target, then reads the whole file into a buffer, appends new
 * entries for each update node's property sets, and writes the buffer back over the file. New
 * entries are numbered after the highest index already in the file. updateChanges sets the static
 * sourceFile field, and writeFile reads it, so writeFile is only meaningful after that assignment.
 * The backupCreated flag lets a failed update remove only a backup that this run made.
 */
package com.adventnet.nms.tools.confchanges;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WrapperConfParser extends AbstractConfChanges {
    /**
     * Group 1 captures the numeric suffix of a key, which sortClasspathEntries turns into the
     * highest index in use.
     */
    private static String CLASSPATH_PATTERN = "wrapper\\.java\\.classpath\\.(\\d+)";
    private static String ADD_CLASSPATH = "add_classpath";
    private static String CLASSPATH_PREFIX = "wrapper.java.classpath.";
    private static String additional_PATTERN = "wrapper\\.java\\.additional\\.(\\d+)";
    private static String add_ADDITIONAL = "add_additional";
    private static String additional_PREFIX = "wrapper.java.additional.";
    static String sourceFile = null;
    /**
     * True only when the latest takeBackup call copied the file, because no backup existed at the
     * target path.
     */
    private boolean backupCreated = false;

    /**
     * Replaces the whole file with content. Any exception is printed and reported as false rather
     * than thrown, so updateChanges keeps its backup in that case.
     */
    private boolean writeFile(String content) {
        FileWriter fw = null;
        try {
            // Writes to the path built from the node, held in the static sourceFile field.
            fw = new FileWriter(sourceFile);
            fw.write(content.toCharArray());
            fw.flush();
            fw.close();
            return true;
        } catch (Exception e) {
            System.out.println("Exception in updating the wrapper.conf file");
            e.printStackTrace();
            return false;
        } finally {
            // Closes the writer if write or flush threw before the close inside the try ran.
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Steps run in a fixed order: backup, resolve the path, read, edit in memory, write. On any
     * exception the backup is deleted only if this run created it, so an older backup survives,
     * and the error is rethrown with its message.
     */
    public boolean updateChanges(ConfNode node, File productConfHome, File productHome, File backupDir) throws ConfUpgradeException {
        String backupFile = "";
        try {
            String fileName = node.getName();
            String path = node.getAttribute("path");
            // takeBackup throws when the source file is missing, so getContents below never
            // returns null on this path.
            backupFile = takeBackup(node, productConfHome, backupDir);
            // Sets the static sourceFile field, which writeFile writes to.
            sourceFile = productConfHome.getCanonicalPath() + File.separator + path + File.separator + fileName;
            // Canonicalizing resolves segments such as ".." so the same file is read and later
            // written.
            sourceFile = new File(sourceFile).getCanonicalPath();
            StringBuffer fileContents = getContents(new File(sourceFile));
            doChanges(fileContents, node);
            return writeFile(fileContents.toString());
        } catch (Exception e) {
            File f = new File(backupFile);
            if (backupCreated && f.exists()) f.delete();
            e.printStackTrace();
            throw new ConfUpgradeException(e.getMessage());
        }
    }

    /**
     * Reads the file line by line using the platform default charset and rejoins the lines with
     * the platform line separator. A separator is also added after the last line, so appended
     * entries always start on a new line. Returns null when the file does not exist.
     */
    private StringBuffer getContents(File confFile) throws Exception {
        if (!confFile.exists()) return null;
        StringBuffer contentBuffer = new StringBuffer();
        FileInputStream fin = null;
        BufferedReader bin = null;
        try {
            fin = new FileInputStream(confFile);
            bin = new BufferedReader(new InputStreamReader(fin));
            String line = null;
            while ((line = bin.readLine()) != null) {
                contentBuffer.append(line);
                contentBuffer.append(System.getProperty("line.separator"));
            }
        } catch (Exception er) {
            // Rethrows unchanged; the finally block below still closes both streams.
            throw er;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                }
            }
            if (bin != null) {
                try {
                    bin.close();
                } catch (Exception e) {
                }
            }
        }
        return contentBuffer;
    }

    /**
     * Only property sets named "add_classpath" or "add_additional" cause changes; sets with any
     * other name are ignored. Both checks are separate ifs, and the edits stack on the same buffer
     * in document order.
     */
    private void doChanges(StringBuffer fileContents, ConfNode node) {
        Vector updateNodes = node.getAllUpdateNodes();
        for (Enumeration e = updateNodes.elements(); e.hasMoreElements();) {
            ConfUpdateNode cun = (ConfUpdateNode) e.nextElement();
            cun.toString();
            Vector prop_Set = cun.getAllPropertySet();
            for (Enumeration e1 = prop_Set.elements(); e1.hasMoreElements();) {
                PropertySet pS = (PropertySet) e1.nextElement();
                if (pS.getAttribute("name").equals(ADD_CLASSPATH)) {
                    List newClassesList = getNewClassesList(pS);
                    this.addNewClasspath(fileContents, newClassesList);
                }
                if (pS.getAttribute("name").equals(add_ADDITIONAL)) {
                    // getNewClassesList only collects property names, so it serves additional
                    // arguments as well as classpath entries.
                    List newAdditionalList = getNewClassesList(pS);
                    this.addNewAdditional(fileContents, newAdditionalList);
                }
            }
        }
    }

    /**
     * Example: if the file holds wrapper.java.classpath.1 and wrapper.java.classpath.3, the next
     * index is 4. Two new items become classpath.4 and classpath.5. With no existing key,
     * numbering starts at 0. An item is skipped when its text appears anywhere in the buffer,
     * including as part of another line. Because the buffer grows as items are added, a repeated
     * item in the list is added only once.
     */
    private void addNewClasspath(StringBuffer fileContent, List newClassesList) {
        int latestClassPathIndex = sortClasspathEntries(fileContent.toString(), CLASSPATH_PATTERN);
        for (int i = 0, size = newClassesList.size(); i < size; i++) {
            String item = (String) newClassesList.get(i);
            if (fileContent.indexOf(item) == -1) {
                item = CLASSPATH_PREFIX + (++latestClassPathIndex) + "=" + item;
                fileContent.append(item);
                fileContent.append(System.getProperty("line.separator"));
            }
        }
    }

    private void addNewAdditional(StringBuffer fileContent, List newAdditionalList) {
        // Same scheme as addNewClasspath, but the numbering follows only the
        // wrapper.java.additional keys, independent of the classpath keys.
        int latestClassPathIndex = sortClasspathEntries(fileContent.toString(), additional_PATTERN);
        for (int i = 0, size = newAdditionalList.size(); i < size; i++) {
            String item = (String) newAdditionalList.get(i);
            if (fileContent.indexOf(item) == -1) {
                item = additional_PREFIX + (++latestClassPathIndex) + "=" + item;
                fileContent.append(item);
                fileContent.append(System.getProperty("line.separator"));
            }
        }
    }

    /**
     * Returns the largest numeric suffix matching pattern, or -1 when none matches. The pattern is
     * not anchored, so a key on a commented-out line also counts. Sorting ascending and taking the
     * last element yields the maximum.
     */
    private int sortClasspathEntries(String fileContent, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(fileContent);
        List indexList = new ArrayList();
        while (m.find()) {
            indexList.add(m.group(1));
        }
        int size = indexList.size();
        int classpathArr[] = new int[size];
        for (int i = 0; i < size; i++) {
            classpathArr[i] = getInt((String) indexList.get(i));
        }
        Arrays.sort(classpathArr);
        if (classpathArr.length > 0) {
            return classpathArr[classpathArr.length - 1];
        }
        return -1;
    }

    public boolean isNodeUpdated() {
        return false;
    }

    /**
     * The pattern guarantees digits only, so parsing fails only when the value is too large for an
     * int; the stack trace is printed and -1 is returned.
     */
    private static int getInt(String str) {
        try {
            return new Integer(str).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Keeps each Property's name in its listed order; property values are not read.
     */
    private List getNewClassesList(PropertySet pS) {
        List list = new ArrayList();
        Property p;
        Vector prop = pS.getAllProperties();
        for (int i = 0; i < prop.size(); i++) {
            p = (Property) prop.elementAt(i);
            list.add(p.getName());
        }
        return list;
    }

    /**
     * Recreates the node's relative path under backupDir, one directory level at a time, and
     * places the backup there under the same file name. Example: path "conf/sub" gives
     * backupDir/conf/sub/<name>. The path is split on File.separator, so it must use the platform
     * separator. An existing backup is never overwritten, so the first copy is kept across
     * repeated runs.
     */
    private String takeBackup(ConfNode node, File productConfHome, File backupDir) throws Exception {
        String backupFile = "";
        String fileName = node.getName();
        String path = node.getAttribute("path");
        // This local variable shadows the static field; takeBackup does not set the path that
        // writeFile uses.
        String sourceFile = productConfHome.getCanonicalPath() + File.separator + path + File.separator + fileName;
        StringTokenizer stok = new StringTokenizer(path, File.separator);
        int numTok = stok.countTokens();
        File newFile = null;
        String tmpPath = "";
        String absolutePath = backupDir.getCanonicalPath();
        for (int i = 0; i < numTok; i++) {
            String tok = stok.nextToken();
            absolutePath = absolutePath + File.separator + tok;
            newFile = new File(absolutePath);
            if (!newFile.exists()) newFile.mkdir();
        }
        backupFile = newFile.getAbsolutePath() + File.separator + fileName;
        sourceFile = new File(sourceFile).getCanonicalPath();
        backupFile = new File(backupFile).getCanonicalPath();
        // Directories created above are left in place when the source is missing.
        if (!new File(sourceFile).exists()) {
            String errMsg = "The file " + fileName + " does not exists.";
            System.out.println(errMsg);
            throw new Exception(errMsg);
        }
        backupCreated = !new File(backupFile).exists();
        if (backupCreated) {
            ConfUtils.copyFile(sourceFile, backupFile);
        }
        return backupFile;
    }
}
