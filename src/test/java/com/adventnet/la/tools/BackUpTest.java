/*
 * Runs the backup tool in a child JVM against a scratch home under target/, then checks what it
 * wrote. The outer test copies in the three configuration files, writes a build number and starts
 * JUnitCore on the nested Prepare class with the AWT exports and opens Cacio needs. Prepare prints
 * the table count, which the outer test parses from the child's output and compares with
 * backup_info.xml. Prepare's other tests reach the private dumpTable and addToZip through
 * reflection.
 */
package com.adventnet.la.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.caciocavallosilano.cacio.ctc.junit.CacioTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The backup tool (a Swing window) started as its main starts it, in a JVM whose display is
 * Cacio's: it prepares the backup of the product's database, writing backup_info.xml with the
 * build, the database type and its number of tables. (Its table dump is written for MySQL and
 * MSSQL only.)
 */
public class BackUpTest {

    @Test
    public void backupIsPrepared() throws Exception {
        // server.dir falls back to the working directory; the path is made absolute so the paths
        // handed to the child JVM name the same files.
        File root = new File(System.getProperty("server.dir", ".")).getAbsoluteFile();
        File home = new File(root, "target/backup-home");
        File dir = new File(home, "backup");
        // Files left in backup/ by an earlier run are cleared, so backup_info.xml is read from
        // this run only; listFiles cannot return null here because isDirectory was checked first.
        if (dir.isDirectory()) for (File f : dir.listFiles()) f.delete();
        for (String f : new String[] {"conf/database_params.conf", "conf/Persistence/persistence-configurations.xml", "server/conf/install_lang.txt"}) {
            new File(home, f).getParentFile().mkdirs();
            Files.copy(new File(root, f).toPath(), new File(home, f).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new File(home, "logs").mkdirs();
        new File(home, "troubleshooting").mkdirs();
        // The tool is expected to copy this value into backup_info.xml as
        // <build-number>12450</build-number>.
        Files.write(new File(home, "troubleshooting/build.properties").toPath(), "buildnumber=12450\n".getBytes(StandardCharsets.UTF_8));

        // The child gets this JVM's classpath, the scratch home as server.home, this JVM's db.port
        // and headless off so Swing windows can be made; the exports and opens let Cacio reach the
        // JDK's internal AWT classes.
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dserver.home=" + home, "-Ddb.port=" + System.getProperty("db.port"), "-DbackupDir=/backup", "-Djava.awt.headless=false",
                "--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/java.awt.peer=ALL-UNNAMED",
                "--add-exports=java.desktop/sun.java2d=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.image=ALL-UNNAMED",
                "--add-exports=java.desktop/java.awt.dnd.peer=ALL-UNNAMED", "--add-exports=java.desktop/sun.awt.event=ALL-UNNAMED",
                "--add-exports=java.desktop/sun.awt.datatransfer=ALL-UNNAMED", "--add-exports=java.base/sun.security.action=ALL-UNNAMED",
                "--add-opens=java.base/java.lang.reflect=ALL-UNNAMED", "--add-opens=java.desktop/java.awt=ALL-UNNAMED",
                "--add-opens=java.desktop/sun.java2d=ALL-UNNAMED", "--add-opens=java.base/java.util=ALL-UNNAMED",
                "org.junit.runner.JUnitCore", Prepare.class.getName()));
        // Standard error is merged into standard output so the assertion message shows all the
        // child printed; the output is read to its end before waitFor so the child cannot block on
        // a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());

        String info = new String(Files.readAllBytes(new File(dir, "backup_info.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(info, info.contains("<build-number>12450</build-number>"));
        assertTrue(info, info.contains("<source-dbtype>postgres</source-dbtype>"));
        // Takes the token after the first "tables " in the output printed by Prepare.prepare; for
        // example, output "tables 312\n" gives "312", which must then appear inside
        // <number-of-table>.
        String tables = out.substring(out.indexOf("tables ") + 7).split("\\s")[0];
        assertTrue(info + out, info.contains("<number-of-table>" + tables + "</number-of-table>"));
    }

    /** The window made and set up as the tool's main does, where Cacio gives AWT a display. */
    @RunWith(CacioTestRunner.class)
    public static class Prepare {
        @Test
        public void prepare() throws Exception {
            // process("init") after construction is the setup the tool's main does; isDisplayable
            // is true only once the window has a native peer, which needs Cacio's display.
            BackUp backUp = new BackUp();
            backUp.process("init");
            assertTrue(backUp.isDisplayable());
            System.out.println("tables " + ConnectionUtil.getTableList().size());
        }

        /** A table dumped as INSERT statements is its header line, then one line a row. */
        @Test
        public void dumpedTableIsItsHeaderThenItsRows() throws Exception {
            BackUp backUp = new BackUp();
            backUp.process("init");
            // A TEMP table exists only in the session that made it, so dumpTable can see dumprows
            // only if it queries over the connection getConnection(null) hands out here.
            ConnectionUtil.getConnection(null).createStatement().execute("CREATE TEMP TABLE dumprows (n int); INSERT INTO dumprows VALUES (1), (2)");
            Method dump = BackUp.class.getDeclaredMethod("dumpTable", String.class);
            dump.setAccessible(true);
            dump.invoke(backUp, "dumprows");
            File dir = new File(System.getProperty("server.home"), "backup");
            // Files are matched by the dumprows prefix, and the first match is read as the dump.
            File[] files = dir.listFiles((d, n) -> n.startsWith("dumprows"));
            assertEquals(Arrays.asList("INSERT INTO dumprows (n) VALUES", "(1);", "(2);"), Files.readAllLines(files[0].toPath()));
        }

        /** A file put into the backup archive keeps its bytes. */
        @Test
        public void archivedFileKeepsItsBytes() throws Exception {
            File file = new File(System.getProperty("server.home"), "troubleshooting/build.properties");
            Method add = BackUp.class.getDeclaredMethod("addToZip", ZipOutputStream.class, String.class);
            add.setAccessible(true);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                // A fresh BackUp is used; closing the ZipOutputStream at the end of the try block
                // finishes the entry and the archive before their bytes are read.
                add.invoke(new BackUp(), out, file.getPath());
            }
            ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()));
            // The file is expected as the archive's first entry; readAllBytes then reads that
            // entry to its end.
            in.getNextEntry();
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }
}
