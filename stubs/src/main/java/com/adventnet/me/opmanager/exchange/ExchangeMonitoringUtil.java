/*
 * Stand-in for the maker's network monitoring product's Exchange and directory monitors (com.adventnet.me.opmanager.exchange), which no registry serves: they are turned on or off by setting the ACTIVE
 * of their polls (PolledData of that policy).
 */
package com.adventnet.me.opmanager.exchange;

public class ExchangeMonitoringUtil {
    public static void enableExchangeMonitors(boolean on) {
        try {
            com.adventnet.nms.util.NmsUtil.relapi.execute("UPDATE PolledData SET ACTIVE = '" + on + "' WHERE POLICYNAME LIKE 'Exchange%'");
        } catch (com.adventnet.nms.store.NmsStorageException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void enableADMonitors(boolean on) {
        try {
            com.adventnet.nms.util.NmsUtil.relapi.execute("UPDATE PolledData SET ACTIVE = '" + on + "' WHERE POLICYNAME LIKE 'ActiveDirectory%'");
        } catch (com.adventnet.nms.store.NmsStorageException e) {
            throw new IllegalStateException(e);
        }
    }
}
