/*
 * Runs the HighPerf (cstore) pre-checks in a child JVM through Hook on the installation built by
 * PPMPreCheckHandlerTest.home, with NFACstorePPM=true added to the patch properties. Handler
 * methods report through the exit code, 0 for a pass and 255 for a stop, while the separate check
 * classes are called by invoke and judged by the ERROR line Hook prints.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.me.opmanager.Hook;
import com.adventnet.me.opmanager.ProductHome;

import java.util.Arrays;

import org.junit.Test;

public class NFACstorePPMPreCheckHandlerTest {
    static final String HANDLER = NFACstorePPMPreCheckHandler.class.getName();

    static ProductHome run(ProductHome h, String cls, String method, String... options) throws Exception {
        // Unlike the hook tests no home property is passed; the child JVM still runs with
        // server.home set to the temporary folder.
        return h.run(Arrays.asList(options), Hook.class.getName(), cls, method, "patchversion=HP2", "context=NFA", "NFACstorePPM=true");
    }

    @Test
    public void highPerfGoesOnlyOnASupportedBuildAndVersion() throws Exception {
        ProductHome h = PPMPreCheckHandlerTest.home();
        // A HighPerf version of 2 passes the build check with exit 0, and the captured output
        // serves as the failure message.
        assertEquals(h.out, 0, run(h, HANDLER, "doBuildNumberCheck", "-DNFACstore.HighPerf.version=2").exit);
        run(h, HANDLER, "doBuildNumberCheck", "-DNFACstore.HighPerf.version=0");
        // Version 0 stops with exit 255 and names the rejected version in its message.
        assertEquals(255, h.exit);
        assertTrue(h.out, h.out.contains("older version of HighPerf (0)"));
    }

    @Test
    public void cstoreChecksPassTheInstallationAndStopAtTheLicence() throws Exception {
        // System_Properties is emptied first, so the checks reach the licence step against an
        // empty table and stop there.
        TestDatabase.empty("System_Properties");
        ProductHome h = run(PPMPreCheckHandlerTest.home(), HANDLER, "doCstoreChecks", "-DproType=NETFLOW");
        assertEquals(h.out, 255, h.exit);
        assertTrue(h.out, h.out.contains("Please procure a new license"));
    }

    @Test
    public void pgsqlMustMoveUpOrHighPerfBeNewer() throws Exception {
        ProductHome h = PPMPreCheckHandlerTest.home();
        String check = NFACstorePgsqlChecks.class.getName();
        run(h, check, "invoke", "-DisStartDBServer=true", "-DbasePGVersion=15.18", "-Dpgsql.patch.version=16.2", "-DNFACstore.HighPerf.version=2");
        // ERROR null means the check left no error message, so a newer pgsql in the pack passes.
        assertTrue(h.out, h.out.contains("ERROR null"));
        // Same pgsql version and a base HighPerf equal to the pack's 2 leave nothing to upgrade,
        // so the check reports the installation as already current.
        run(h, check, "invoke", "-DisStartDBServer=true", "-DbasePGVersion=15.18", "-Dpgsql.patch.version=15.18", "-DbaseHighPerfVersion=2", "-DNFACstore.HighPerf.version=2");
        assertTrue(h.out, h.out.contains("ERROR Your installation is already in the latest version"));
    }

    @Test
    public void highPerfWaitsADayAfterTheLastPack() throws Exception {
        TestDatabase.empty("InstalledPatchDetails");
        ProductHome h = PPMPreCheckHandlerTest.home();
        String check = NFACstore24HourChecks.class.getName();
        // A successful pack applied 25 hours ago passes the check; adding one from an hour ago
        // makes it refuse, and the table is emptied at the end so later tests start without these
        // rows.
        RelationalAPI.getInstance().execute("INSERT INTO InstalledPatchDetails (STATUS, APPLIED_DATE) VALUES ('SUCCESS', now() - interval '25 hours')");
        assertTrue(run(h, check, "invoke").out, h.out.contains("ERROR null"));
        RelationalAPI.getInstance().execute("INSERT INTO InstalledPatchDetails (STATUS, APPLIED_DATE) VALUES ('SUCCESS', now() - interval '1 hour')");
        assertTrue(run(h, check, "invoke").out, h.out.contains("ERROR HighPerf PPM can only be applied 24 hours after"));
        TestDatabase.empty("InstalledPatchDetails");
    }
}
