/*
 * Runs HandleCollectorConversion in a separate JVM against a scratch server home and checks the
 * result. The tool should shift a CruncherState pointer by the start id range from enterprise.txt,
 * leave server.type as DS in SystemConfigurations, and delete TablesToSync.xml. The test seeds one
 * pointer row and builds the home folder, copying database_params.conf so the child process
 * reaches the database this JVM reads. After the process exits it checks the row and the files.
 * The finally block puts back any server.type row that existed before and removes the scratch
 * files deepest first, since File.delete does nothing on a folder that still holds entries.
 */
package com.adventnet.fa.server.enterprise;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The conversion tool run on a collector (its start id in enterprise.txt) moves the record
 * pointers past the start id, notes the server as a converted collector and drops its sync list.
 */
public class HandleCollectorConversionTest {

    @Test
    public void collectorIsConverted() throws Exception {
        // Emptying the table leaves the pointer added below as the only row the later lookup can
        // find.
        TestDatabase.empty("CruncherState");
        // The same criteria serves to snapshot, to read back and, in the finally block, to delete
        // the server.type rows.
        Criteria serverType = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "server.type", 0);
        // Taken before the tool runs so the finally block can restore the prior configuration for
        // later tests.
        DataObject before = DataAccess.get("SystemConfigurations", serverType);
        DataObject d = DataAccess.constructDataObject();
        Row pointer = new Row("CruncherState");
        pointer.set("TABLE_NAME", "FirewallRecords");
        // Worked number: pointer 5 plus startidrange 1000000 gives the 1000005 the assertion
        // expects.
        pointer.set("CRUNCHER_POINTER", 5L);
        d.addRow(pointer);
        DataAccess.add(d);

        File home = Files.createTempDirectory("collector").toFile();
        File sync = new File(home, "server/conf/TablesToSync.xml");
        try {
            new File(home, "conf").mkdirs();
            sync.getParentFile().mkdirs();
            Files.write(sync.toPath(), "<tables/>".getBytes(StandardCharsets.UTF_8));
            // The copy comes from the folder named by the server.dir property, so the child
            // process connects to the same database the assertions query.
            Files.copy(new File(System.getProperty("server.dir"), "conf/database_params.conf").toPath(), new File(home, "conf/database_params.conf").toPath());
            // Two key=value lines naming the server type and the start id range the conversion
            // reads.
            Files.write(new File(home, "enterprise.txt").toPath(), "server.type=DS\nserver.startidrange=1000000\n".getBytes(StandardCharsets.ISO_8859_1));
            // Same java binary and classpath as the test; redirectErrorStream merges stderr into
            // stdout so the captured output holds every message of the tool.
            Process tool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
                    "-Dserver.home=" + home, HandleCollectorConversion.class.getName()).redirectErrorStream(true).start();
            // Reading to end of stream before waitFor drains the pipe, so the child cannot stall
            // on a full output buffer, and returns once the process closes its output.
            String output = new String(tool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // waitFor returns false if the process is still running after 60 seconds; the exit
            // code itself is not checked.
            assertTrue(tool.waitFor(60, TimeUnit.SECONDS));

            // The tool's output is the assertion message, so a wrong pointer shows what the tool
            // printed.
            assertEquals(output, 1000005L, DataAccess.get("CruncherState", new Criteria(new Column("CruncherState", "TABLE_NAME"), "FirewallRecords", 0))
                    .getFirstValue("CruncherState", "CRUNCHER_POINTER"));
            assertEquals("DS", DataAccess.get("SystemConfigurations", serverType).getFirstValue("SystemConfigurations", "CONF_VALUE"));
            assertFalse(sync.exists());
        } finally {
            // Deleting first and then re-adding the snapshot (only if one existed) leaves exactly
            // the server.type rows there were before the test.
            DataAccess.delete(serverType);
            if (!before.isEmpty()) {
                DataAccess.add(before);
            }
            sync.delete();
            // Removes the copied database_params.conf and anything else written to conf, so the
            // folder itself can then be deleted.
            for (File f : new File(home, "conf").listFiles()) f.delete();
            new File(home, "enterprise.txt").delete();
            new File(home, "conf").delete();
            new File(home, "server/conf").delete();
            new File(home, "server").delete();
            home.delete();
        }
    }
}
