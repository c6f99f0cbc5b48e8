/*
 * Two per-module boolean registries keyed by module name, one for initialized and one for
 * successful. Setters overwrite any earlier value, and a module never set reads as false. Both
 * tables are Hashtable, so calls from several threads each see a consistent table.
 */
package com.me.opmanager.extranet.utils.server;

import java.util.Hashtable;

public class RMEServerUtil
{
    private static Hashtable initTable = new Hashtable();
    private static Hashtable succTable = new Hashtable();

    public static void setIsModuleInitialized(final String moduleName, final boolean init)
    {
        initTable.put(moduleName, new Boolean(init));
    }

    public static boolean getIsModuleInitialized(final String moduleName)
    {
        if (initTable.containsKey(moduleName))
        {
            return ((Boolean) initTable.get(moduleName)).booleanValue();
        }
        return false;
    }

    public static void setIsModuleSuccessful(final String moduleName, final boolean init)
    {
        succTable.put(moduleName, new Boolean(init));
    }

    public static boolean getIsModuleSuccessful(final String moduleName)
    {
        if (succTable.containsKey(moduleName))
        {
            return ((Boolean) succTable.get(moduleName)).booleanValue();
        }
        return false;
    }
}
