/*
 * Resolves imports between loaded MIB modules using the MibOperations table globalImports, which
 * maps a module name to a Vector of MibModule objects waiting on it. Each module that can be found
 * is handed to every waiting importer through that importer's own performResolution, so the
 * importer can resolve references against it.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class ImportResolver implements Serializable {
    MibOperations mibOps = null;
    private ImportResolver() {}
    ImportResolver(MibOperations m) {
        mibOps = m;
    }
    public void performResolution() throws MibException {
        Hashtable globalImports = mibOps.globalImports;
        for (Enumeration en = globalImports.keys();en.hasMoreElements();) {
            String key = (String)en.nextElement();
            MibModule mod = (MibModule)mibOps.modules.get(key);
            if(mod == null)
            {
                mod = mibOps.getModuleFromGlobalImports(key);
            }

            if(mod!=null){
                Vector v = (Vector)globalImports.get(key);
                if(v!=null){
                    for(int i=0;i<v.size();i++){
                        ((MibModule)v.elementAt(i)).performResolution(mod);
                    }
                }
            }
        }
    }

    public void performResolution(MibModule mod) throws MibException {
        if(mod == null)
        {
            return;
        }
        // Only importers registered under this module's exact name are resolved.
        Vector v = (Vector)mibOps.globalImports.get(mod.getName());
        if(v == null)
        {
            return;
        }
        for(int i = 0;i < v.size(); i++)
        {
            ((MibModule)v.elementAt(i)).performResolution(mod);
        }
    }
}
