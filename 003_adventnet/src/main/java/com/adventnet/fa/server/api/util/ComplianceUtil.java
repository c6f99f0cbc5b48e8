package com.adventnet.fa.server.api.util;

/**
 * Report schedules of the rule and compliance views.
 */
public class ComplianceUtil {
    private static ComplianceUtil instance = null;

    public static synchronized ComplianceUtil getInstance() {
        if (instance == null) {
            instance = new ComplianceUtil();
        }
        return instance;
    }
}
