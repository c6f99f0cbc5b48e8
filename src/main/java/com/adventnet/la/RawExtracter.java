package com.adventnet.la;

import com.adventnet.logsearch.index.api.LogIndexingAPI;

import java.io.IOException;

/**
 * The raw line of a record found by the raw log search, from the path (PATH_ID) the log index
 * keeps it under.
 */
public class RawExtracter {

    public static String getRawLog(String path) {
        try {
            return LogIndexingAPI.getInstance().getRawLog(path);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
