/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the keys with which probes call this server's API.
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserCacheUtil {
    private static final UserCacheUtil INSTANCE = new UserCacheUtil();
    public static Map<String, String> probeApiKeys = new ConcurrentHashMap<String, String>();

    public static UserCacheUtil getInstance() {
        return INSTANCE;
    }
}
