/*
 * Names the DHCPConfigurations table and its five columns, pairing each column name with an _IDX
 * constant that gives its position, numbered from 1 in declaration order.
 */
package com.adventnet.firewallanalyzer;

/**
 * This class returns the table name, field names with column index for DHCPConfigurations table.
 */
public final class DHCPCONFIGURATIONS
{

    /**
     * The private constructor and final class stop instances and subclasses, so only the static
     * constants are used.
     */
    private DHCPCONFIGURATIONS() {
    }

    public static final String TABLE = "DHCPConfigurations";
    public static final String DCID = "DCID";
    public static final int DCID_IDX = 1;
    public static final String SERVER = "SERVER";
    public static final int SERVER_IDX = 2;
    public static final String RESOURCES = "RESOURCES";
    public static final int RESOURCES_IDX = 3;
    public static final String MODULE_ID = "MODULE_ID";
    public static final int MODULE_ID_IDX = 4;
    public static final String IMPORT_ID = "IMPORT_ID";
    public static final int IMPORT_ID_IDX = 5;
}
