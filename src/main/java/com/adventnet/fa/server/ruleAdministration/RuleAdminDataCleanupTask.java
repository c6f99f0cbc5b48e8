/*
 * Runs as a scheduled task. It reads the number of days to keep from SystemConfigurations and
 * turns it into a cutoff time in milliseconds. It then deletes older rows from the change and push
 * history tables and the reviewed rows of both local change tables. Without the setting, nothing
 * is deleted.
 */
package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.taskengine.Task;
import com.adventnet.taskengine.TaskContext;

import java.util.logging.Logger;

/**
 * The daily rule administration cleanup that RuleAdministrationUtil.createCleanupTask schedules:
 * change history, pushes and reviewed local changes older than the kept number of days (the
 * RuleAdminCleanupValue setting) are removed.
 */
public class RuleAdminDataCleanupTask implements Task {

    private static final Logger LOGGER = Logger.getLogger(RuleAdminDataCleanupTask.class.getName());

    public void executeTask(TaskContext context) throws Exception {
        DataObject conf = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "RuleAdminCleanupValue", QueryConstants.EQUAL));
        if (conf.isEmpty()) {
            return;
        }
        // CONF_VALUE is a whole number of days, and 24L keeps the product in long arithmetic; e.g.
        // 30 days puts the cutoff 2,592,000,000 ms before now.
        long before = System.currentTimeMillis() - Long.parseLong((String) conf.getFirstValue("SystemConfigurations", "CONF_VALUE")) * 24L * 3600 * 1000;
        DataAccess.delete(new Criteria(new Column("FirewallObjChangeHistory", "EXECUTED_TIME"), before, QueryConstants.LESS_THAN));
        DataAccess.delete(new Criteria(new Column("FirewallObjPushHistory", "PUSHED_TIME"), before, QueryConstants.LESS_THAN));
        for (String table : new String[] {"LocalFirewallObjects", "LocalRuleDetails"}) {
            // Only rows with REVIEW_STATUS 1 and a review time before the cutoff are deleted;
            // unreviewed local changes stay whatever their age.
            DataAccess.delete(new Criteria(new Column(table, "REVIEW_STATUS"), 1, QueryConstants.EQUAL).and(new Criteria(new Column(table, "REVIEWED_TIME"), before, QueryConstants.LESS_THAN)));
        }
        LOGGER.info("Rule administration data older than " + new java.util.Date(before) + " removed");
    }

    public void stopTask() throws Exception {
    }
}
