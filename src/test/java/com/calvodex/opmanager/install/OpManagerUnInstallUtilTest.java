/*
 * Runs the uninstall utility's operation 1, expecting exit status 0 when it is given alone and 1
 * when an extra argument follows it.
 */
package com.calvodex.opmanager.install;

import static org.junit.Assert.assertEquals;

import com.adventnet.netflow.dbutils.ToolHome;
import org.junit.Test;

public class OpManagerUnInstallUtilTest {

    @Test
    public void stoppingTheTrayIconAnswersThroughTheExitStatus() throws Exception {
        ToolHome h = new ToolHome();
        assertEquals(0, h.run(null, "com.calvodex.opmanager.install.OpManagerUnInstallUtil", "1"));
        assertEquals(1, h.run(null, "com.calvodex.opmanager.install.OpManagerUnInstallUtil", "1", "extra"));
    }
}
