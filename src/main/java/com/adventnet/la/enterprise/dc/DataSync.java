package com.adventnet.la.enterprise.dc;

import com.adventnet.la.enterprise.EnterpriseException;

import java.io.OutputStream;

/**
 * What synchronizes a collector's data with the admin server (DataHandlers.xml names the class).
 */
public interface DataSync {
    /** Writes what the admin server asks for (toProcess: "sData", "apikey", ...) to out. */
    void sync(String toProcess, String addlParam, OutputStream out) throws EnterpriseException;

    /** On the admin server: removes the synced rows of the collectors (ids) from its tables. */
    void deleteSyncData(String[] cidArr) throws EnterpriseException;
}
