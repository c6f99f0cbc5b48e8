/*
 * Unifies one traffic session-end line through UnifiersTest.unify and compares ten of the
 * resulting fields with a single expected string.
 */
package com.adventnet.fa.server.dc;

import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A Hillstone traffic session line, claimed by its format in the rules file and unified. */
public class HillstoneUnifierTest {

    @Test
    public void sessionEndIsAPermittedTrafficRecord() throws Exception {
        Hashtable d = UnifiersTest.unify("<190>Jan  5 10:00:00 hs1 Traffic@FLOW: SESSION: 10.0.0.5:51515->93.184.216.34:80(TCP), application HTTP, "
                + "interface ethernet0/1, vr trust-vr, policy 3, user -@-, host -, send packets 6,send bytes 700,receive packets 5,"
                + "receive bytes 4200,start time 2026-01-05 09:59:30,close time 2026-01-05 10:00:00,session end,TCP FIN");
        // send bytes 700 and receive bytes 4200 become SENT and RECEIVED. The user field holds
        // only -@-, so USERNAME is expected as Unknown, and session end maps to permit.
        assertEquals("hs1|10.0.0.5|93.184.216.34|51515|80|permit|6|Unknown|700|4200",
                LeaSrxUnifiersTest.fields(d, "FW", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "STATUS", "PRIORITY", "USERNAME", "SENT", "RECEIVED"));
    }
}
