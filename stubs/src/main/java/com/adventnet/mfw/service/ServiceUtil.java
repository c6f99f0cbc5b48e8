/*
 * Stand-in for the maker's service framework (host): the services that the Starter started,
 * by the name they have in server/conf/Services.conf.
 */
package com.adventnet.mfw.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceUtil {
    static final Map<String, Service> SERVICES = new ConcurrentHashMap<String, Service>();

    private ServiceUtil() {
    }

    public static Service lookup(String name) {
        return SERVICES.get(name);
    }

    public static void register(String name, Service service) {
        if (service == null) SERVICES.remove(name); else SERVICES.put(name, service);
    }
}
