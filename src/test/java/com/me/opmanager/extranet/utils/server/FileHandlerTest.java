/*
 * Checks that FileHandler.renameTo returns false when the target's parent folder does not exist.
 */
package com.me.opmanager.extranet.utils.server;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;

public class FileHandlerTest {
    @Test
    public void renamingALocalStateFileIntoAMissingFolderReportsTheFailure() throws Exception {
        File f = File.createTempFile("state", ".zip");
        f.deleteOnExit();
        // Nothing creates missing/ beside the temp file.
        assertFalse(new FileHandler(f.getPath()).renameTo(new File(f.getParentFile(), "missing/state.zip")));
    }
}
