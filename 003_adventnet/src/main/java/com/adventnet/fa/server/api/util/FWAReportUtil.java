package com.adventnet.fa.server.api.util;

/**
 * The API's report data helpers.
 */
public class FWAReportUtil {
    private static FWAReportUtil instance = null;

    public static synchronized FWAReportUtil getInstance() {
        if (instance == null) {
            instance = new FWAReportUtil();
        }
        return instance;
    }
}
