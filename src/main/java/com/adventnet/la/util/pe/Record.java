package com.adventnet.la.util.pe;

/**
 * One log line as received: the host that sent it, the syslog server (listener) that took it in,
 * and its text.
 */
public class Record {
    private final String host;
    private final String syslogServer;
    private final String data;

    public Record(String host, String syslogServer, String data) {
        this.host = host;
        this.syslogServer = syslogServer;
        this.data = data;
    }

    public String getHost() {
        return host;
    }

    public String getSyslogServer() {
        return syslogServer;
    }

    public String getData() {
        return data;
    }
}
