package com.adventnet.la.enterprise.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.persistence.DataAccess;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The admin server's collector jobs that run after the collector's collection is stopped, one at
 * a time: "reset" drops what was collected from the collectors (their devices' rows) and starts
 * their collection anew; "delete" drops that and the collectors themselves.
 */
public class CollectorTask {
    private static final Logger LOGGER = Logger.getLogger(CollectorTask.class.getName());
    private static final ExecutorService RUNNER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CollectorTask");
        t.setDaemon(true);
        return t;
    });

    public static void addTask(String[] cids, String action) {
        RUNNER.submit(() -> run(cids, action));
    }

    static void run(String[] cids, String action) {
        for (String id : cids) {
            try {
                Long cid = Long.valueOf(id);
                DataAccess.delete(AdminServerUtil.getRangeCriteria(cid, "Resources", "RESOURCEID"));
                if ("delete".equals(action)) {
                    DataAccess.delete(new Criteria(new Column("DataCollectionStatus", "CID"), cid, QueryConstants.EQUAL));
                    DataAccess.delete(new Criteria(new Column("Collectors", "CID"), cid, QueryConstants.EQUAL));
                } else {
                    DCManager.getInstance().restartCollectorTask(cid, true);
                }
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "Collector " + id + ": " + action + " failed", e);
            }
        }
    }
}
