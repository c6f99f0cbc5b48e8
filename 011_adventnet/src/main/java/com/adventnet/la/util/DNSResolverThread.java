package com.adventnet.la.util;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host names of the addresses seen in the logs, resolved once and kept.
 */
public class DNSResolverThread {
    private static final DNSResolverThread INSTANCE = new DNSResolverThread();
    private final Map<String, String> names = new ConcurrentHashMap<String, String>();

    public static DNSResolverThread getInstance() {
        return INSTANCE;
    }

    /** The name kept for ip; when none is kept and resolveNow is set, it is looked up now. */
    public String getDNSName(String ip, boolean resolveNow) {
        String name = names.get(ip);
        if (name == null && resolveNow) {
            try {
                name = InetAddress.getByName(ip).getCanonicalHostName();
            } catch (Exception e) {
                name = ip;
            }
            names.put(ip, name);
        }
        return name == null ? ip : name;
    }
}
