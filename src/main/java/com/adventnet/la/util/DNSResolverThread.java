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
            while (names.size() > Integer.parseInt(dnsMemory)) names.remove(names.keySet().iterator().next());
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

    /** A manual mapping of an address to a name (ManualDNSMapping), used at once: "added", or "exists" when the address has one. */
    public String addToDNSMapping(String ip, String name) throws Exception {
        com.adventnet.ds.query.Criteria c = new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("ManualDNSMapping", "IPADDRESS"), ip, com.adventnet.ds.query.QueryConstants.EQUAL);
        if (!com.adventnet.persistence.DataAccess.get("ManualDNSMapping", c).isEmpty()) return "exists";
        com.adventnet.persistence.Row row = new com.adventnet.persistence.Row("ManualDNSMapping");
        row.set("IPADDRESS", ip);
        row.set("DNSNAME", name);
        com.adventnet.persistence.DataObject d = com.adventnet.persistence.DataAccess.constructDataObject();
        d.addRow(row);
        com.adventnet.persistence.DataAccess.add(d);
        names.put(ip, name);
        return "added";
    }

    /** Each address of the list mapped to the name at its place; "added", or "exists" when one had a mapping already. */
    public String addToDNSMapping(java.util.List ips, java.util.List dnsNames) throws Exception {
        String result = "added";
        for (int i = 0; i < ips.size(); i++) {
            if ("exists".equals(addToDNSMapping((String) ips.get(i), (String) dnsNames.get(i)))) result = "exists";
        }
        return result;
    }

    public String updateDNSMapping(String dnsId, String ip, String name) throws Exception {
        com.adventnet.persistence.DataObject d = com.adventnet.persistence.DataAccess.get("ManualDNSMapping",
                new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("ManualDNSMapping", "DNSID"), Long.valueOf(dnsId), com.adventnet.ds.query.QueryConstants.EQUAL));
        if (d.isEmpty()) return "failed";
        com.adventnet.persistence.Row row = d.getFirstRow("ManualDNSMapping");
        names.remove(row.get("IPADDRESS"));
        row.set("IPADDRESS", ip);
        row.set("DNSNAME", name);
        d.updateRow(row);
        com.adventnet.persistence.DataAccess.update(d);
        names.put(ip, name);
        return "updated";
    }

    public String deleteFromDNSMapping(String dnsId, String ip) throws Exception {
        com.adventnet.persistence.DataAccess.delete(new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("ManualDNSMapping", "DNSID"), Long.valueOf(dnsId), com.adventnet.ds.query.QueryConstants.EQUAL));
        if (ip != null) names.remove(ip);
        return "deleted";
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
