/*
 * Runs a backup and restore round trip in two child JVMs against a scratch database built from the
 * product schema. The parent seeds a row of type OLD and lays out a scratch home whose
 * database_params.conf names that database. It writes a backup folder by hand: backup_info.xml,
 * one table dump and an ignore list. BackupDB zips the folder, the zip is moved to its own folder,
 * and RestoreBackup runs on it under Cacio. Only the dumped row may remain, and no .sql file may
 * be left beside the zip.
 */
package com.adventnet.la.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.la.util.BackupDB;
import com.github.caciocavallosilano.cacio.ctc.junit.CacioTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.postgresql.ds.PGSimpleDataSource;

/**
 * A backup folder zipped by BackupDB is restored by RestoreBackup into the installation's database
 * (a database of its own here, since the restore empties every table first). RestoreBackup builds
 * the Swing backup frame for its table lists, so it runs in a JVM whose display is Cacio's.
 */
public class RestoreBackupTest {

    @Test
    public void backupZippedByBackupDBIsRestored() throws Exception {
        String url = RelationalAPI.getInstance().getDataSource().getConnection().getMetaData().getURL();
        String restoreUrl = url.replaceFirst("/[^/?]+(\\?|$)", "/security_restore$1");
        // Run over the installation's own connection, since a database cannot be dropped while
        // connected to it; dropping first lets reruns start clean.
        try (Connection c = RelationalAPI.getInstance().getConnection(); Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS security_restore");
            s.execute("CREATE DATABASE security_restore");
        }
        PGSimpleDataSource ds = new PGSimpleDataSource();
        ds.setURL(restoreUrl);
        ds.setUser("postgres");
        try (InputStream in = new FileInputStream(new File(System.getProperty("server.dir"), "conf/FirewallAnalyzer/postgres/DatabaseSchema.conf"))) {
            // The product's schema file creates the tables in the scratch database before any row
            // is inserted.
            new CreateSchema(ds).createSchemas(true, false, in);
        }
        try (Connection c = ds.getConnection(); Statement s = c.createStatement()) {
            // The restore must remove this row: afterwards only the dumped SMTP row may be in the
            // table.
            s.execute("INSERT INTO MailServerSettings (TYPE, SMTPSERVER) VALUES ('OLD', 'old.local')");
        }

        File home = new File(System.getProperty("server.dir"), "target/restore-home").getAbsoluteFile();
        File made = new File(home, "made");
        File restored = new File(home, "restore");
        for (File dir : new File[] {made, restored, new File(home, "conf/Persistence"), new File(home, "troubleshooting"), new File(home, "server/conf")}) {
            dir.mkdirs();
            // Only files are deleted, so subfolders such as made/troubleshooting stay, while files
            // from an earlier run, including an old zip, are removed.
            for (File f : dir.listFiles()) if (f.isFile()) f.delete();
        }
        // Both child JVMs get this folder as server.home and server.dir, and this file names the
        // scratch database as user postgres.
        write(new File(home, "conf/database_params.conf"), "url=" + restoreUrl + "\nusername=postgres\n");
        Files.copy(new File(System.getProperty("server.dir"), "conf/Persistence/persistence-configurations.xml").toPath(),
                new File(home, "conf/Persistence/persistence-configurations.xml").toPath());
        write(new File(home, "troubleshooting/build.properties"), "buildnumber=12450\n");
        write(new File(home, "server/conf/install_lang.txt"), "language=en\n");
        write(new File(made, "backup_info.xml"), "<backup-info><backup-date>Mon Jan 05 10:00:00 UTC 2026</backup-date><database>security</database>"
                + "<build-number>12450</build-number><number-of-table>1</number-of-table></backup-info>");
        // A hand-written dump of one table: an INSERT header line, then one row.
        write(new File(made, "MailServerSettings.sql"), "INSERT INTO MailServerSettings (TYPE, SENDER_MAILID, SMTPSERVER, SMTPSERVERPORT) VALUES \n"
                + "('SMTP', 'fwa@localhost', 'mail.local', 25)\n");
        // After Properties loads the file, the doubled backslashes give the key
        // ignore\.properties, a regex for that literal name; the database_backup_ key matches the
        // zip names.
        write(new File(made, "ignore.properties"), "database_backup_.*=\nignore\\\\.properties=\n");
        // BackupDB names the zip after the build of the folder it runs in
        new File(made, "troubleshooting").mkdirs();
        write(new File(made, "troubleshooting/build.properties"), "buildnumber=12450\n");

        // BackupDB runs with made as its working directory, zipping "." with the ignore list, and
        // must exit with 0.
        run(made, BackupDB.class.getName(), ".", "ignore.properties");
        File[] zips = made.listFiles((d, n) -> n.startsWith("database_backup_") && n.endsWith(".zip"));
        // Exactly one zip is expected because old zips in made were deleted above.
        assertEquals(1, zips.length);
        File zip = new File(restored, zips[0].getName());
        // Moved into restore/, the folder whose .sql files are checked at the end.
        Files.move(zips[0].toPath(), zip.toPath());

        // JUnitCore runs Restore in home with the zip's path as the restore.zip property and the
        // same Cacio exports and opens as the backup tool's test.
        String out = run(home, "-Drestore.zip=" + zip, "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/java.awt.peer=ALL-UNNAMED",
                "--add-exports=java.desktop/sun.java2d=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.image=ALL-UNNAMED",
                "--add-exports=java.desktop/java.awt.dnd.peer=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.event=ALL-UNNAMED",
                "--add-exports=java.desktop/sun.awt.datatransfer=ALL-UNNAMED", "--add-exports=java.base/sun.security.action=ALL-UNNAMED",
                "--add-opens=java.base/java.lang.reflect=ALL-UNNAMED", "--add-opens=java.desktop/java.awt=ALL-UNNAMED",
                "--add-opens=java.desktop/sun.java2d=ALL-UNNAMED", "--add-opens=java.base/java.util=ALL-UNNAMED",
                "org.junit.runner.JUnitCore", Restore.class.getName());
        // every table the backup and restore read is in the schema
        assertFalse(out, out.contains("does not exist"));

        // Rows are ordered by TYPE so the expected string is fixed; a single SMTP row means the
        // OLD row is gone and the dumped one was inserted.
        try (Connection c = ds.getConnection(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT TYPE, SENDER_MAILID, SMTPSERVER, SMTPSERVERPORT FROM MailServerSettings ORDER BY TYPE")) {
            StringBuilder rows = new StringBuilder();
            while (rs.next()) rows.append(rs.getString(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getString(3)).append(' ').append(rs.getLong(4)).append(';');
            assertEquals("SMTP fwa@localhost mail.local 25;", rows.toString());
        }
        // Arrays.toString of an empty array is "[]", so this checks that no .sql file is left in
        // restore/.
        assertEquals("[]", Arrays.toString(restored.list((d, n) -> n.endsWith(".sql"))));
    }

    /** RestoreBackup's command, run where Cacio gives AWT a display. */
    @RunWith(CacioTestRunner.class)
    public static class Restore {
        @Test
        public void restore() throws Exception {
            // The zip's path comes in as a system property because JUnitCore's own arguments are
            // class names.
            RestoreBackup.main(new String[] {System.getProperty("restore.zip")});
        }
    }

    /**
     * Starts a child JVM in dir with this JVM's classpath, the scratch home as both server.home
     * and server.dir, and headless off, then appends args as JVM options and a main class. Output
     * is read to its end before waitFor, and a nonzero exit fails the test with that output.
     */
    private static String run(File dir, String... args) throws Exception {
        File home = new File(System.getProperty("server.dir"), "target/restore-home").getAbsoluteFile();
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dserver.home=" + home, "-Dserver.dir=" + home, "-Djava.awt.headless=false"));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    private static void write(File f, String text) throws Exception {
        // Writes text as UTF-8, replacing any file already at f.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
