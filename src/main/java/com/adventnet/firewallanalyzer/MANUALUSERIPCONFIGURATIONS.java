/*
 * Names the ManualUserIPConfigurations table and its five columns, each paired with an _IDX
 * position numbered from 1. Every column after the first has the same name and position as in
 * DHCPConfigurations.
 */
package com.adventnet.firewallanalyzer;

/**
 * This class returns the table name, field names with column index for ManualUserIPConfigurations table.
 */
public final class MANUALUSERIPCONFIGURATIONS
{

    /**
     * The private constructor stops instances, so callers read only the static constants.
     */
    private MANUALUSERIPCONFIGURATIONS() {
    }

    public static final String TABLE = "ManualUserIPConfigurations";
    public static final String MUICID = "MUICID";
    public static final int MUICID_IDX = 1;
    public static final String SERVER = "SERVER";
    public static final int SERVER_IDX = 2;
    public static final String RESOURCES = "RESOURCES";
    public static final int RESOURCES_IDX = 3;
    public static final String MODULE_ID = "MODULE_ID";
    public static final int MODULE_ID_IDX = 4;
    public static final String IMPORT_ID = "IMPORT_ID";
    public static final int IMPORT_ID_IDX = 5;
}
