/*
 * Stand-in for the maker's help-desk host library's workstation discovery, which no registry
 * serves. The host lists the Windows domains of the network through the Windows network browser
 * (native, Windows only); this host has none, so the domains it knows are the DNS domains of its
 * resolver configuration (the "domain" and "search" lines of /etc/resolv.conf).
 */
package com.adventnet.servicedesk.asset.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Set;

public class WorkStationDiscoverUtil {

    private static final WorkStationDiscoverUtil INSTANCE = new WorkStationDiscoverUtil();

    public static WorkStationDiscoverUtil getInstance() {
        return INSTANCE;
    }

    public String[] getDomains() throws IOException {
        Set<String> domains = new LinkedHashSet<String>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("resolv.conf", "/etc/resolv.conf")))) {
            String[] words = line.trim().split("\\s+");
            if (words.length > 1 && ("domain".equals(words[0]) || "search".equals(words[0]))) {
                for (int i = 1; i < words.length; i++) {
                    domains.add(words[i]);
                }
            }
        }
        return domains.toArray(new String[0]);
    }
}
