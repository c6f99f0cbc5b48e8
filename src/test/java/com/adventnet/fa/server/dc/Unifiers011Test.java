/*
 * Runs three syslog lines through a local unify helper that does the whole path. It identifies the
 * format in the rules file, parses the line into fields, builds the format's first handler class
 * by reflection as an AbstractLogUnifier, and unifies the fields. Each test then compares a
 * pipe-joined set of fields with one expected string.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.db.TestDatabase;
import com.adventnet.la.util.pe.LogFormat;
import com.adventnet.la.util.pe.FormatIdentifier;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.RecordParser;

import java.io.File;
import java.sql.Timestamp;
import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FireSight, FreeBSD and Zywall lines are claimed by their formats in the rules file and unified. */
public class Unifiers011Test {

    static Hashtable unify(String line) throws Exception {
        TestDatabase.schema();
        ParserEngineContext context = new ParserEngineContext(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        int index = new FormatIdentifier(context).getFormatIndex(line, "10.9.9.9");
        LogFormat format = context.getLogFormat(index);
        Hashtable fields = new Hashtable();
        assertTrue(new RecordParser(context).parseRecord(line, index, fields, "10.9.9.9"));
        // The class name comes from the rules file, so the unifier under test is the first handler
        // the matched format lists. It needs a no-argument constructor reachable from here.
        AbstractLogUnifier unifier = (AbstractLogUnifier) Class.forName((String) format.getHandlers().get(0)).getDeclaredConstructor().newInstance();
        return unifier.unifyData("10.9.9.9", fields);
    }

    @Test
    public void fireSightConnectionEnd() throws Exception {
        Hashtable d = unify("<113>Jan 5 2024 10:00:00 fmc1 SFIMS: Protocol: TCP, SrcIP: 10.1.1.5, DstIP: 93.184.216.34, SrcPort: 51515, "
                + "DstPort: 443, ConnectType: End, AccessControlRuleName: Web-Out, AccessControlRuleAction: Block, InitiatorBytes: 640, ResponderBytes: 5120");
        // AccessControlRuleAction Block maps to deny. InitiatorBytes 640 and ResponderBytes 5120
        // become SENT and RECEIVED.
        assertEquals("10.1.1.5|93.184.216.34|51515|443|deny|640|5120|Web-Out",
                d.get("SRC") + "|" + d.get("DEST") + "|" + d.get("SRC_PORT") + "|" + d.get("DEST_PORT")
                        + "|" + d.get("STATUS") + "|" + d.get("SENT") + "|" + d.get("RECEIVED") + "|" + d.get("RULE"));
        // TIME is expected to be the header time, read as local time, shifted forward by the
        // default time zone's offset at that instant. The expected value therefore follows the
        // machine's zone.
        assertEquals(Timestamp.valueOf("2024-01-05 10:00:00").getTime() + java.util.TimeZone.getDefault().getOffset(Timestamp.valueOf("2024-01-05 10:00:00").getTime()),
                ((Timestamp) d.get("TIME")).getTime());
    }

    @Test
    public void freeBsdPfBlock() throws Exception {
        Hashtable d = unify("<134>Jan 5 10:00:00 bsd1 pf: 00:00:01.000 rule 5/0(match): block in on em0: 10.1.1.5.51515 > 10.0.0.1.80: tcp 0");
        // RULE takes 5 from "rule 5/0", block maps to deny, and each address.port pair splits at
        // its last dot into address and port.
        assertEquals("10.1.1.5|10.0.0.1|51515|80|deny|5|Free BSD",
                d.get("SRC") + "|" + d.get("DEST") + "|" + d.get("SRC_PORT") + "|" + d.get("DEST_PORT")
                        + "|" + d.get("STATUS") + "|" + d.get("RULE") + "|" + d.get("FW_TYPE"));
    }

    @Test
    public void zywallAccessBlock() throws Exception {
        Hashtable d = unify("<134>Jan 5 10:00:00 zw1 src=\"10.1.1.5:51515\" dst=\"93.184.216.34:80\" msg=\"Blocked by policy\" "
                + "note=\"ACCESS BLOCK\" devID=\"0013491b4f6c\" cat=\"Access Control\" protoID=6 proto=\"http\"");
        // Ports come from the host:port values, and the msg text "Blocked by policy" is expected
        // in VIRUS.
        assertEquals("10.1.1.5|93.184.216.34|51515|80|deny|Blocked by policy|3|ZYWALL",
                d.get("SRC") + "|" + d.get("DEST") + "|" + d.get("SRC_PORT") + "|" + d.get("DEST_PORT")
                        + "|" + d.get("STATUS") + "|" + d.get("VIRUS") + "|" + d.get("EVENT_TYPE") + "|" + d.get("FW_TYPE"));
    }
}
