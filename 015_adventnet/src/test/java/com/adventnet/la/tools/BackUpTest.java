package com.adventnet.la.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

/**
 * The backup tool (a Swing window) started on a virtual display (Xvfb) as its main starts it: it
 * prepares the backup of the product's database, writing backup_info.xml with the build, the
 * database and its number of tables. (Its table dump is written for MySQL and MSSQL only.)
 */
public class BackUpTest {

    /** Runs in the child JVM: the window made and set up as the tool's main does, then closed. */
    public static void main(String[] args) throws Exception {
        BackUp backUp = new BackUp();
        backUp.process("init");
        System.out.println("tables " + ConnectionUtil.getTableList().size());
        System.exit(backUp.isDisplayable() ? 0 : 2);
    }

    @Test
    public void backupIsPreparedOnAVirtualDisplay() throws Exception {
        File root = new File(System.getProperty("server.dir", ".")).getAbsoluteFile();
        File home = new File(root, "target/backup-home");
        File dir = new File(home, "backup");
        if (dir.isDirectory()) for (File f : dir.listFiles()) f.delete();
        for (String f : new String[] {"conf/database_params.conf", "conf/Persistence/persistence-configurations.xml", "server/conf/install_lang.txt"}) {
            new File(home, f).getParentFile().mkdirs();
            Files.copy(new File(root, f).toPath(), new File(home, f).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new File(home, "logs").mkdirs();
        new File(home, "troubleshooting").mkdirs();
        Files.write(new File(home, "troubleshooting/build.properties").toPath(), "buildnumber=12450\n".getBytes(StandardCharsets.UTF_8));
        Process xvfb = new ProcessBuilder("Xvfb", ":97", "-nolisten", "tcp").redirectErrorStream(true).start();
        String out;
        try {
            Thread.sleep(1000);
            ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    "-Dserver.home=" + home, "-Ddb.port=" + System.getProperty("db.port"), "-DbackupDir=/backup", BackUpTest.class.getName())
                    .redirectErrorStream(true);
            pb.environment().put("DISPLAY", ":97");
            Process p = pb.start();
            out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(out, 0, p.waitFor());
        } finally {
            xvfb.destroy();
        }
        String info = new String(Files.readAllBytes(new File(dir, "backup_info.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(info, info.contains("<build-number>12450</build-number>"));
        assertTrue(info, info.contains("<source-dbtype>postgres</source-dbtype>"));
        String tables = out.substring(out.indexOf("tables ") + 7).trim();
        assertTrue(info, info.contains("<number-of-table>" + tables + "</number-of-table>"));
    }
}
