package com.adventnet.fa.server.api.util;

/**
 * Schedules of the periodic configuration backup.
 */
public class ConfigBackupScheduleUtil {
    private static ConfigBackupScheduleUtil instance = null;

    public static synchronized ConfigBackupScheduleUtil getInstance() {
        if (instance == null) {
            instance = new ConfigBackupScheduleUtil();
        }
        return instance;
    }
}
