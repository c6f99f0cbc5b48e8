/*
 * Feeds ForcepointRuleMgmtUtil.getForcepointConfigData a backup file written to a temporary
 * directory, then checks the configuration text it builds. Each backup line is one element: an
 * outer tag wraps generic_import_export, which holds the exported element itself. The tests check
 * which section each element lands in, what is dropped, and how an element split over lines is
 * handled.
 */
package com.adventnet.fa.server.rules;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A Forcepoint backup (one exported element a line) turned into the configuration the rule parsing reads. */
public class ForcepointRuleMgmtUtilTest {

    @Test
    public void backupElementsGoToTheirSections() throws Exception {
        File dir = Files.createTempDirectory("fpbackup").toFile();
        // Four lines: a host, a hostname, a TCP service and a firewall policy, each wrapped in the
        // same three layers.
        Files.write(new File(dir, "backup").toPath(), String.join("\n",
                "<host name=\"web1\"><generic_import_export><host name=\"web1\"><mvia_address address=\"10.0.0.9\"/></host></generic_import_export></host>",
                "<hostname value=\"x\"><generic_import_export><hostname value=\"x\"/></generic_import_export></hostname>",
                "<service_tcp name=\"HTTP\"><generic_import_export><service_tcp name=\"HTTP\" min_dst_port=\"80\"/></generic_import_export></service_tcp>",
                "<fw_policy name=\"Std\"><generic_import_export><fw_policy name=\"Std\"/></generic_import_export></fw_policy>").getBytes("UTF-8"));
        // Takes the backup file name and the directory it sits in.
        String config = ForcepointRuleMgmtUtil.getForcepointConfigData("backup", dir.getPath());
        // Runs of whitespace are squeezed to one space, so indentation and line breaks in the
        // output don't matter; the host must sit inside CustomNetworkDetails.
        assertTrue(config, config.replaceAll("\\s+", " ").contains("<CustomNetworkDetails> <generic_import_export> <host name=\"web1\">"));
        // Either attribute order passes, so the test doesn't depend on how the output writes
        // attributes.
        assertTrue(config, config.contains("<service_tcp min_dst_port=\"80\" name=\"HTTP\"/>") || config.contains("<service_tcp name=\"HTTP\" min_dst_port=\"80\"/>"));
        assertTrue(config, config.contains("<fw_policy name=\"Std\"/>"));
        // The hostname element must not reach the configuration at all.
        assertFalse(config, config.contains("hostname"));
        // With no interface elements in the backup, the configuration has no
        // CustomInterfaceDetails section.
        assertEquals(config, -1, config.indexOf("CustomInterfaceDetails"));
    }

    /** An element whose export runs over several lines is left out; the rest of its section stays. */
    @Test
    public void elementOverSeveralLinesLeavesTheRestOfTheConfiguration() throws Exception {
        File dir = Files.createTempDirectory("fpbackup").toFile();
        // The web2 element starts on the second line and closes on the third, so neither line
        // holds it whole.
        Files.write(new File(dir, "backup").toPath(), String.join("\n",
                "<host name=\"web1\"><generic_import_export><host name=\"web1\"><mvia_address address=\"10.0.0.9\"/></host></generic_import_export></host>",
                "<host name=\"web2\"><generic_import_export><host name=\"web2\">",
                "<mvia_address address=\"10.0.0.10\"/></host></generic_import_export></host>").getBytes("UTF-8"));
        String config = ForcepointRuleMgmtUtil.getForcepointConfigData("backup", dir.getPath());
        // Besides keeping web1, the text must contain no literal "null", which would show a
        // missing part written out as a value.
        assertTrue(config, config != null && config.contains("<host name=\"web1\">") && !config.contains("null"));
    }
}
