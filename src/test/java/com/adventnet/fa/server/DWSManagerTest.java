/*
 * Seeds two archive rows backed by real temp files, one ten days old and one a day old, plus a
 * three-day archive retention setting, then drives the retention manager until the old archive is
 * gone. The manager singleton is reopened through a private field, initialised, and called
 * repeatedly with short pauses. After it is shut, the test checks both the files on disk and the
 * rows left in FAArchivedFiles. Leftover state is cleared before seeding rather than after, so the
 * kept file is deleted by hand at the end.
 */
package com.adventnet.fa.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

public class DWSManagerTest {
    /**
     * Data retention, started as DService starts it: with archives kept 3 days, an archive file of
     * 10 days ago is deleted with its row, one of yesterday is kept.
     */
    @Test
    public void archivesOlderThanTheRetentionAreDeleted() throws Exception {
        // The final assertion expects exactly one archive row, so rows and retention settings from
        // earlier runs are removed first.
        TestDatabase.empty("FAArchivedFiles");
        RelationalAPI.getInstance().execute("DELETE FROM SystemConfigurations WHERE CONF_NAME = 'archiveDWS'");
        File old = File.createTempFile("archive-old", ".gz");
        File recent = File.createTempFile("archive-recent", ".gz");
        // One day in milliseconds, 86,400,000. The ages are taken relative to now: ten days lies
        // past the three-day retention, and one day lies within it.
        long day = 24L * 3600 * 1000;
        DataObject d = DataAccess.constructDataObject();
        d.addRow(archive(old, System.currentTimeMillis() - 10 * day));
        d.addRow(archive(recent, System.currentTimeMillis() - day));
        Row conf = new Row("SystemConfigurations");
        conf.set("CONF_NAME", "archiveDWS");
        conf.set("CONF_VALUE", "3");
        d.addRow(conf);
        DataAccess.add(d);

        DWSManager dws = DWSManager.getInstance();
        // a server started and stopped earlier in this JVM (DServiceStartTest) has shut the singleton
        java.lang.reflect.Field shut = DWSManager.class.getDeclaredField("shutDown");
        shut.setAccessible(true);
        // The field is private, hence setAccessible. It is set to false before init so that init
        // and the later calls run on a manager that is not marked as shut.
        shut.set(dws, false);
        dws.init();
        // At most 50 passes of 200 ms, about ten seconds. The loop leaves early once the old file
        // is gone and a single row remains.
        for (int i = 0; i < 50 && (old.exists() || archives() > 1); i++) {
            dws.dropAndTruncate(new ArrayList(), new ArrayList(), false);
            Thread.sleep(200);
        }
        // The manager is shut before asserting, whether or not the loop ended early.
        dws.shut();
        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertTrue(archives() == 1);
        // The manager keeps this file, so the test removes it itself.
        recent.delete();
    }

    private static int archives() throws Exception {
        // A null criteria reads every row of the table, and size counts them.
        return DataAccess.get("FAArchivedFiles", (com.adventnet.ds.query.Criteria) null).size("FAArchivedFiles");
    }

    /**
     * Builds an unsaved row from the file's path and an archive time in milliseconds.
     */
    private static Row archive(File f, long time) {
        Row r = new Row("FAArchivedFiles");
        r.set("FILE_NAME", f.getPath());
        r.set("ARCHIVED_TIME", time);
        return r;
    }
}
