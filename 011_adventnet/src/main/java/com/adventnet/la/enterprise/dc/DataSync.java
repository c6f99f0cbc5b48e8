package com.adventnet.la.enterprise.dc;

/**
 * What synchronizes a collector's data with the admin server (DataHandlers.xml names the class).
 */
public interface DataSync {
}
