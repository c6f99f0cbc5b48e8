/*
 * Builds a scratch home with a build number, a data folder holding a data file and a
 * postmaster.pid, and an ignore list. BackupDB then runs in a child JVM, with that home as its
 * working directory and the folder and list as its arguments. The zip it makes must be the only
 * one named after the build and must hold just the data file.
 */
package com.adventnet.la.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

/** BackupDB's command zips the data folder into a backup named after the build, leaving out ignored files. */
public class BackupDBTest {

    @Test
    public void dataFolderIsZippedWithoutIgnoredFiles() throws Exception {
        File home = new File(System.getProperty("server.dir", "."), "target/backupdb-home").getAbsoluteFile();
        File data = new File(home, "pgsql/data/base");
        data.mkdirs();
        new File(home, "troubleshooting").mkdirs();
        Files.write(new File(home, "troubleshooting/build.properties").toPath(), "buildnumber=12450\n".getBytes(StandardCharsets.UTF_8));
        // This file must be kept in the zip.
        Files.write(new File(data, "16384").toPath(), "rows".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "postmaster.pid").toPath(), "1".getBytes(StandardCharsets.UTF_8));
        // After Properties loads the file, the key is the regex postmaster\..*, which matches
        // postmaster.pid and not 16384.
        Files.write(new File(home, "ignore.properties").toPath(), "postmaster\\\\..*=\n".getBytes(StandardCharsets.UTF_8));
        // Zips from earlier runs are deleted so exactly one is found.
        for (File f : home.listFiles()) {
            if (f.getName().startsWith("database_backup_")) f.delete();
        }

        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                BackupDB.class.getName(), "pgsql", "ignore.properties").directory(home).redirectErrorStream(true).start();
        // The output is drained so the child cannot block on a full pipe before waitFor.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());

        // For build number 12450 the expected zip name starts with database_backup_1245_.
        File[] zips = home.listFiles((d, n) -> n.startsWith("database_backup_1245_") && n.endsWith(".zip"));
        assertEquals(1, zips.length);
        Set<String> names = new TreeSet<String>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zips[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null;) names.add(e.getName());
        }
        // A TreeSet sorts the entry names; the one entry is the data file under its relative path,
        // so postmaster.pid and the folders have no entries.
        assertEquals("[pgsql/data/base/16384]", names.toString());
    }
}
