package com.adventnet.utils;

import com.adventnet.afp.log.LoggerImpl;

/**
 * The SNMP library's logger: its level tells what the library logs (1 messages, 2 debug
 * traces of each call, 3 performance timings).
 */
public class SnmpLoggerImpl extends LoggerImpl {
    static final String[] LEVELS = {"", "INFO", "DEBUG", "PERF"};

    public int getLoggingType() {
        return getLogLevel();
    }

    public String getString(int level) {
        return level >= 0 && level < LEVELS.length ? LEVELS[level] : String.valueOf(level);
    }
}
