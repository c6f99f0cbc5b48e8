package com.adventnet.fa.server.ruleReorder;

import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The queue of the rule reorder screen: one reorder runs at a time, in submission order. The
 * device's status in RuleReorderDeviceHolder tells the screen how far it got: the stage the
 * screen started ("fetchRuleStart", "reorderStart", ...) becomes "reorderDone" when the new order
 * and configuration are written (and ReorderStatus has its time and period), "failed" when the reorder throws.
 */
public class RuleReorderManager {
    private static final Logger LOGGER = Logger.getLogger(RuleReorderManager.class.getName());
    private static RuleReorderManager instance;
    private final ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Rule Reorder");
        t.setDaemon(true);
        return t;
    });

    public static synchronized RuleReorderManager getInstance() {
        if (instance == null) instance = new RuleReorderManager();
        return instance;
    }

    /** Queues the reorder of the device's rules; actionMap holds the period and the change-management flag. */
    public void createRuleReorderTask(final Long rid, final String displayName, final String deviceType, final HashMap<String, Object> actionMap) {
        queue.submit(() -> {
            RuleReorderDeviceHolder holder = RuleReorderDeviceHolder.getInstance();
            try {
                // A fetch (RuleDetailsUpdater) queued the device's policy parse, which deletes and
                // re-inserts its RuleDetails: the reorder reads them once that parse is done.
                Object parsed = DynamicLocks.getLockFor(rid + "_reorderFetch");
                synchronized (parsed) {
                    while (FAServerUtil.shouldWaitTillPolicyParsing(rid + "_reorderFetch")) parsed.wait();
                }
                new RuleReorderer(rid, deviceType, actionMap);
                RuleReorderUtilityClass.getInstance().updateCurrentTimeInDB(rid, actionMap);
                holder.updateStatus(rid, "reorderDone");
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "Rule reorder of " + displayName + " failed", e);
                holder.updateStatus(rid, "failed");
            }
        });
    }
}
