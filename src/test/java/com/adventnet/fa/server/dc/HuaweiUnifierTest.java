/*
 * Unifies one session-teardown line through UnifiersTest.unify and compares thirteen of its fields
 * with a single expected string.
 */
package com.adventnet.fa.server.dc;

import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A Huawei USG session record, claimed by its format in the rules file and unified. */
public class HuaweiUnifierTest {

    @Test
    public void sessionTeardown() throws Exception {
        Hashtable d = UnifiersTest.unify("<190>Jan  5 2024 10:00:00 USG6000 %%01SECLOG/6/SESSION_TEARDOWN(l):IPVer=4,Protocol=6,SourceIP=10.0.0.5,"
                + "DestinationIP=93.184.216.34,SourcePort=51515,DestinationPort=80,BeginTime=1704448790,EndTime=1704448800,SendPkts=20,"
                + "SendBytes=1200,RcvPkts=10,RcvBytes=3800,SourceZone=trust,DestinationZone=untrust,PolicyName=allow-web,CloseReason=tcp-fin.");
        // DURATION 10 is EndTime minus BeginTime. SENT and RECEIVED take SendBytes 1200 and
        // RcvBytes 3800, and RULE takes PolicyName.
        assertEquals("HUAWEI|USG6000|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|10|allow-web|6",
                LeaSrxUnifiersTest.fields(d, "FW_TYPE", "FW", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "PROTOCOL", "STATUS", "SENT", "RECEIVED", "DURATION", "RULE", "PRIORITY"));
    }
}
