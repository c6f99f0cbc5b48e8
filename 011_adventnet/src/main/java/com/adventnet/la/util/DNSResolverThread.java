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
    private int dnsOption = 1;
    private String dnsMemory = "5000";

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

    /** How names are resolved (the DNS settings screen's option). */
    public int getDNSOption() {
        return dnsOption;
    }

    /** How many resolved names are kept. */
    public String getDNSMemory() {
        return dnsMemory;
    }

    void setDNSConfigurations(int option, String memory) {
        dnsOption = option;
        dnsMemory = memory;
        while (names.size() > Integer.parseInt(memory)) names.remove(names.keySet().iterator().next());
    }

    /** The address kept for a host name (what a search for that name matches), else the name. */
    public String getSearchTextFromDNSHash(String hostName) {
        for (Map.Entry<String, String> e : names.entrySet()) {
            if (e.getValue().equalsIgnoreCase(hostName)) return e.getKey();
        }
        return hostName;
    }

    /** The name kept for ip, or null when none is kept. */
    public String hashContainsDNS(String ip) {
        return names.get(ip);
    }

    /** The value a report link carries for a shown value: the address kept for a shown name. */
    public Object getDNSValueSeries(String value) {
        return getSearchTextFromDNSHash(value);
    }

    /** Whether the pages offer the resolve link (names are resolved: option other than 0). */
    public boolean showDNSLink() {
        return dnsOption != 0;
    }
}
