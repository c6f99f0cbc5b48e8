package com.adventnet.snmp.snmp2;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The client of the applet server through which applets reach agents and the MIB database. This
 * program runs no applet server, so none is ever present (SnmpAPI.getSASClient() gives null) and
 * the library works directly.
 */
public abstract class SASClient {
    public abstract ResultSet queryDB(String sql) throws SQLException;

    public abstract void updateDB(String sql) throws SQLException;

    public abstract String getHostAddress(String host, int timeout) throws com.adventnet.management.transport.TransportException;
}
