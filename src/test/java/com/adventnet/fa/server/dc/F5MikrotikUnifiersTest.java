/*
 * Feeds syslog lines through the rules file and checks the unified fields. The first test uses the
 * shared UnifiersTest.unify helper. The second builds the parser context itself so that one
 * F5LogUnifier instance sees both lines of a session in order. That instance returns null for the
 * opening line and fills the closing line's addresses from it.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.db.TestDatabase;
import com.adventnet.la.util.pe.FormatIdentifier;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.RecordParser;

import java.io.File;
import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** MikroTik and F5 lines, claimed by their formats in the rules file and unified. */
public class F5MikrotikUnifiersTest {

    @Test
    public void mikrotikForwardedConnection() throws Exception {
        Hashtable d = UnifiersTest.unify("<30>Jan  5 10:00:00 firewall,info forward: in:ether1 out:bridge, src-mac 00:11:22:33:44:55, "
                + "proto TCP (SYN), 10.0.0.5:51515->93.184.216.34:80, len 60");
        // Port 80 is expected as protocol http, and the forwarded connection is expected as
        // permit.
        assertEquals("MikroTik|10.9.9.9|10.0.0.5|93.184.216.34|51515|80|http|permit|6",
                LeaSrxUnifiersTest.fields(d, "FW_TYPE", "FW", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "PROTOCOL", "STATUS", "PRIORITY"));
    }

    /** The session's start record is dropped and lends its addresses to the record that ends the session. */
    @Test
    public void f5SessionEndTakesTheStartAddresses() throws Exception {
        TestDatabase.schema();
        // The rules file is found under the server.dir property, or under the working directory
        // when the property is unset.
        ParserEngineContext context = new ParserEngineContext(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        F5LogUnifier unifier = new F5LogUnifier();
        // Keeps each line's result, so the first can be checked after the second line has gone
        // through the same unifier.
        Hashtable[] out = new Hashtable[2];
        String[] lines = {"<133>Jan  5 10:00:00 bigip1 notice apmd[8201]: 01490500:5: /Common/ap_vpn:Common:1a2b3c4d: New session from client IP 10.0.0.5 "
                + "(ST=/CC=/C=) at VIP 203.0.113.10 Listener /Common/vs_vpn (Reputation=Unknown)",
                "<133>Jan  5 10:30:00 bigip1 notice apmd[8201]: 01490501:5: /Common/ap_vpn:Common:1a2b3c4d: Session deleted (user_logout)."};
        // Each line is matched to a format whose first handler must be F5LogUnifier. Its parsed
        // fields then go to the one shared unifier, opening line first.
        for (int i = 0; i < 2; i++) {
            int index = new FormatIdentifier(context).getFormatIndex(lines[i], "10.9.9.9");
            assertEquals(F5LogUnifier.class.getName(), context.getLogFormat(index).getHandlers().get(0));
            Hashtable fields = new Hashtable();
            new RecordParser(context).parseRecord(lines[i], index, fields, "10.9.9.9");
            out[i] = unifier.unifyData("10.9.9.9", fields);
        }
        // The opening line yields null. Its client and virtual-server addresses reappear as SRC
        // and DEST of the closing line, which carries no addresses itself, together with protocol
        // Unknown and port 0.
        assertNull(out[0]);
        assertEquals("10.0.0.5|203.0.113.10|Unknown|0|permit|5", LeaSrxUnifiersTest.fields(out[1], "SRC", "DEST", "PROTOCOL", "DEST_PORT", "STATUS", "PRIORITY"));
    }
}
