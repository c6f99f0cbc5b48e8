/*
 * Hands a Cisco configuration to the policy parser singleton and checks that the parsed rules land
 * in RuleDetails under the device id. The test takes the monitor of the named fetch lock before it
 * queues the task. Any release from the task that must also hold that monitor therefore cannot
 * happen before the wait begins.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.persistence.DataAccess;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The policy-parse queue: a fetched configuration handed to it ends as the device's rules, and the waiting fetch thread is released. */
public class PolicyParserManagerTest {
    /**
     * Fixed device id, used both as the RID of the parsed rows and inside the lock name; this test
     * adds no Resources row for it.
     */
    private static final Long RID = 24007L;

    @Test
    public void queuedConfigurationEndsAsRules() throws Exception {
        // Empties every table the parse writes to, so the count asserted at the end sees only rows
        // from this run.
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping");
        // The lock is looked up by the same name string that is passed to the task below, so the
        // test and the task meet on one object.
        Object released = DynamicLocks.getLockFor("fetch-" + RID);
        synchronized (released) {
            PolicyParserManager.getInstance().createPolicyParserTask("asa-parse", RID, "Cisco", CiscoDevice.CONFIG, 1L, "fetch-" + RID, false);
            // Waits at most 30 seconds; if no release comes, the test still goes on to the count
            // below.
            released.wait(30000);
        }
        // Expects four rule rows for this device id from the parsed configuration.
        assertEquals(4, DataAccess.get("RuleDetails", new Criteria(new Column("RuleDetails", "RID"), RID, 0)).size("RuleDetails"));
    }
}
