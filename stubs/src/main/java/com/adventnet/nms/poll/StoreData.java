/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): stores
 * collected values (one StatsData row per poll and instance) and tells the bulk observers.
 */
package com.adventnet.nms.poll;

import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;

public class StoreData {
    public StoreData(CollectedInfo info) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("insert into StatsData (POLLID, TTIME, INSTANCE, VAL) values (?, ?, ?, ?)")) {
            for (String key : info.getKeys()) {
                PolledData pd = info.getPolledData(key);
                java.util.Vector<String> instances = info.getInstances(key);
                for (String instance : instances == null ? java.util.Collections.singletonList("-1") : instances) {
                    ps.setLong(1, pd.getId());
                    ps.setLong(2, info.getTime());
                    ps.setString(3, instance);
                    ps.setString(4, String.valueOf(info.getValue(key, instance)));
                    ps.executeUpdate();
                }
            }
        } catch (Exception e) {
            NmsLogMgr.MISCERR.fail("Cannot store collected data of " + info.getAgent(), e);
        }
        for (BulkPollObserver o : Collector.pollmgr.bulkObservers) o.dataUpdate(info);
    }
}
