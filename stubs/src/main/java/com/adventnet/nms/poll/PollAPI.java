/*
 * Stand-in for the network management platform's polling API (com.adventnet.nms.poll), over the
 * collector's poll manager.
 */
package com.adventnet.nms.poll;

import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public class PollAPI {
    private final PollMgr mgr = Collector.pollmgr;

    /**
     * Always true in this stub, where polls are written straight through PollMgr; the platform's
     * PollAPI reports whether its poll engine has finished starting.
     */
    public boolean isInitialized() {
        return true;
    }

    public void addPoll(PolledData pd) throws SQLException {
        mgr.addPoll(pd);
    }

    public void removePoll(String key) throws SQLException {
        PolledData pd = mgr.getPolledData(key);
        if (pd != null) mgr.removePoll(pd, true);
    }

    /** Removes the polls of a managed object. */
    public void deletePoll(String name) throws SQLException {
        for (PolledData pd : mgr.select("select PROPERTIES from PolledData where AGENT = ? or NAME = ?", name, name)) mgr.removePoll(pd, true);
    }

    /** The polls whose properties have all the given values. */
    public Vector<PolledData> getObjects(String type, Properties match) throws SQLException {
        Vector<PolledData> v = new Vector<PolledData>();
        for (PolledData pd : mgr.select("select PROPERTIES from PolledData")) {
            Properties p = pd.getProperties();
            boolean all = true;
            for (String k : match.stringPropertyNames()) all &= match.getProperty(k).equals(p.getProperty(k));
            if (all) v.add(pd);
        }
        return v;
    }

    public void register(PollUnitObserver o) {
        mgr.observers.add(o);
    }

    public void deRegister(PollUnitObserver o) {
        mgr.observers.remove(o);
    }

    public void registerForBulkData(BulkPollObserver o) {
        mgr.bulkObservers.add(o);
    }

    public void deregisterForBulkData(BulkPollObserver o) {
        mgr.bulkObservers.remove(o);
    }
}
