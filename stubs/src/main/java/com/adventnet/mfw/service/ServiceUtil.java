/*
 * Stand-in for the maker's service framework (the host that starts this program): the services
 * the Starter has created, by name.
 */
package com.adventnet.mfw.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceUtil {
    private static final Map<String, Service> SERVICES = new ConcurrentHashMap<String, Service>();

    private ServiceUtil() {
    }

    /** Called by the Starter for each service it creates. */
    public static void register(String name, Service service) { SERVICES.put(name, service); }

    public static Service lookup(String name) throws Exception {
        Service s = SERVICES.get(name);
        if (s == null) throw new Exception("No service " + name + " is started");
        return s;
    }
}
