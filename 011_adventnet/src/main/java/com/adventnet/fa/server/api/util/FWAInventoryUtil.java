package com.adventnet.fa.server.api.util;

/**
 * The API's device inventory helpers.
 */
public class FWAInventoryUtil {
    private static FWAInventoryUtil instance = null;

    public static synchronized FWAInventoryUtil getInstance() {
        if (instance == null) {
            instance = new FWAInventoryUtil();
        }
        return instance;
    }
}
