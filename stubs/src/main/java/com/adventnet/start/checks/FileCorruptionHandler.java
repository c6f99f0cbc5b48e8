/*
 * Stand-in for the maker's start-up checks framework (com.adventnet.start.checks): a configuration
 * file found corrupt stops the start, with its error code.
 */
package com.adventnet.start.checks;

import com.adventnet.management.log.LogMgr;

public class FileCorruptionHandler {
    private static final FileCorruptionHandler INSTANCE = new FileCorruptionHandler();

    public static FileCorruptionHandler getInstance() {
        return INSTANCE;
    }

    public void handleError(int code) {
        LogMgr.getLogUser("STARTUPLOG").fail("Corrupt configuration file, error code " + code, null);
    }
}
