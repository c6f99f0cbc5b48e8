package com.adventnet.fa.server;

import com.adventnet.db.TestDatabase;

import org.junit.Test;

public class FirewallSequenceGeneratorTest {
    /**
     * The largest id of a table the database does not have cannot be read: the generator is not
     * built, rather than handing out ids from 1.
     */
    @Test(expected = IllegalStateException.class)
    public void aFailedMaxQueryFailsTheGenerator() throws Exception {
        TestDatabase.schema();
        new FirewallSequenceGenerator("NoSuchRecords", "LRID");
    }
}
