package com.adventnet.la.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The licence upgrade tool takes the licence file of troubleshooting/ into bin/license; the
 * licence library's validation (a stand-in that grants nothing) refuses it, so it is not applied.
 */
public class LicenseUpgradeUtilTest {

    @Test
    public void licenceFileTakenButNotApplied() throws Exception {
        File home = new File(System.getProperty("server.dir"), "target/licence-home").getAbsoluteFile();
        new File(home, "troubleshooting").mkdirs();
        new File(home, "bin").mkdirs();
        byte[] licence = "<License><User Name=\"admin\"/></License>".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(home, "troubleshooting/AdventNetLicense.xml").toPath(), licence);
        new File(home, "bin/license/AdventNetLicense.xml").delete();

        LicenseUpgradeUtil.main(new String[] {home.getPath()});

        assertArrayEquals(licence, Files.readAllBytes(new File(home, "bin/license/AdventNetLicense.xml").toPath()));
        assertFalse(new File(home, "lib/AdventNetLicense.xml").exists());
    }
}
