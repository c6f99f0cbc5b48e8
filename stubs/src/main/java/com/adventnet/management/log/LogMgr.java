/*
 * Stand-in for the management platform's logging library (com.adventnet.management.log): hands
 * out one log user per name.
 */
package com.adventnet.management.log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class LogMgr {
    private static final ConcurrentMap<String, LogUser> USERS = new ConcurrentHashMap<String, LogUser>();

    public static LogUser getLogUser(String name) {
        return USERS.computeIfAbsent(name, n -> new DefaultLogUser(n, 3, null));
    }
}
