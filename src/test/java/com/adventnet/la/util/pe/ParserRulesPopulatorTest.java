/*
 * Tests the parser engine on the rules file under server.dir. A sample firewall syslog line must
 * get a format whose first handler is the Palo Alto unifier, and RecordParser must fill the full
 * log body, date and target table. A line no vendor writes must fall to the last format. A second
 * test builds a LogFormat by hand to check that a rule named by a range is found under each number
 * of that range.
 */
package com.adventnet.la.util.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class ParserRulesPopulatorTest {
    /**
     * A syslog header is followed by comma-separated fields, and the parsed CompleteLog must begin
     * at the body, after the header.
     */
    static final String PALOALTO = "<14>Jan  5 10:00:00 PA-220 1,2024/01/05 10:00:00,012801012345,TRAFFIC,end,2049,2024/01/05 10:00:00,"
            + "192.168.1.10,93.184.216.34,203.0.113.5,93.184.216.34,allow-web,,,web-browsing,vsys1,trust,untrust,ethernet1/2,ethernet1/1,"
            + "Log-Forwarding,2024/01/05 10:00:00,12345,1,51000,80,40000,80,0x400000,tcp,allow,5000,1200,3800,20,2024/01/05 09:59:50,10,"
            + "any,0,7000000,0x0,192.168.0.0-192.168.255.255,United States,0,12,8,tcp-fin";

    /** The shipped rules file loads into formats; a vendor's line is claimed by its format and parsed, any other line by the last one. */
    @Test
    public void loadsTheRulesFileAndSortsLinesByIt() {
        // Without a server.dir property, the rules file is looked up under the current directory.
        ParserEngineContext context = new ParserEngineContext(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        Vector formats = context.getParserEngineRules();
        FormatIdentifier identifier = new FormatIdentifier(context);

        // The format is chosen from both the line and its source address.
        int index = identifier.getFormatIndex(PALOALTO, "10.1.1.1");
        LogFormat format = context.getLogFormat(index);
        assertEquals("com.adventnet.fa.server.dc.PaloaltoUnifier", format.getHandlers().get(0));
        Hashtable fields = new Hashtable();
        assertTrue(new RecordParser(context).parseRecord(PALOALTO, index, fields, "10.1.1.1"));
        assertTrue(((String) fields.get("CompleteLog")).startsWith("1,2024/01/05 10:00:00,012801012345,TRAFFIC,"));
        assertEquals("2024/01/05 10:00:00", fields.get("DATE_STRING"));
        assertEquals("FirewallRecords", fields.get("tableName"));

        // The last format index is formats.size() - 1, which catches any line that no other format
        // claims.
        assertEquals(formats.size() - 1, identifier.getFormatIndex("no vendor writes this", "10.1.1.2"));
    }

    /** A rule named by a numeric range registers under every number of it, "1-12" under "1" to "12". */
    @Test
    public void rangeRuleNameRegistersEveryNumber() {
        ParserRule rule = new ParserRule();
        rule.setName("1-12");
        Vector rules = new Vector();
        rules.add(rule);
        LogFormat format = new LogFormat();
        format.setParserRules(rules);
        assertEquals(rule, format.getParserRule("1").get(0));
        assertEquals(rule, format.getParserRule("11").get(0));
        // "2" yields a list of exactly one rule, so the range registers its rule once per number.
        assertEquals(1, format.getParserRule("2").size());
    }
}
