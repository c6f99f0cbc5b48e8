package com.adventnet.fa.server.api.util;

/**
 * The API's widget helpers.
 */
public class FWAWidgetUtil {
    private static FWAWidgetUtil instance = null;

    public static synchronized FWAWidgetUtil getInstance() {
        if (instance == null) {
            instance = new FWAWidgetUtil();
        }
        return instance;
    }

    /** Whether a traffic amount in MB is better shown in GB (1024 MB or more). */
    public boolean isValueInGB(Object megaBytes) {
        return megaBytes != null && Double.parseDouble(megaBytes.toString()) >= 1024;
    }
}
