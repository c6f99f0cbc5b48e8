package com.adventnet.snmp.snmp2;

/** The proxy forwarder's tables (RFC 3413): the proxy entries and the target parameters they name. */
public class SnmpProxyModule {
    SnmpProxyTable proxyTable;
    SnmpTargetParamsTable paramsTable;

    public SnmpProxyModule() {
        paramsTable = new SnmpTargetParamsTable();
        proxyTable = new SnmpProxyTable();
    }

    public SnmpProxyTable getSnmpProxyTable() { return proxyTable; }
    public SnmpTargetParamsTable getTargetParamsTable() { return paramsTable; }

    /** A tag (SnmpTagValue) holds no space, tab, carriage return or line feed and is at most 255 bytes. */
    public static boolean validateTagValue(byte[] tag) {
        if (tag == null || tag.length > 255) return false;
        for (int i = 0; i < tag.length; i++) if (tag[i] == ' ' || tag[i] == '\t' || tag[i] == '\r' || tag[i] == '\n') return false;
        return true;
    }

    /** Orders names as SNMP orders OCTET STRING indexes: shorter first, then byte by byte. */
    public static int compareTo(byte[] a, byte[] b) {
        if (a.length != b.length) return a.length < b.length ? -1 : 1;
        for (int i = 0; i < a.length; i++) if (a[i] != b[i]) return (a[i] & 0xff) < (b[i] & 0xff) ? -1 : 1;
        return 0;
    }
}
