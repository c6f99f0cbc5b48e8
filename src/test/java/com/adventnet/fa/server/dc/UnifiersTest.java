/*
 * Runs single vendor lines through format identification against FirewallLogParserRules.xml and
 * record parsing into a Hashtable, then calls unifyData on the class named by the format's first
 * handler. unify is static, so the other test classes in this package call it too. Every call sets
 * up the schema, builds a new parser context and makes a new unifier instance. Field checks join
 * the values with "|", so one assertion shows every field.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.db.TestDatabase;
import com.adventnet.la.util.pe.FormatIdentifier;
import com.adventnet.la.util.pe.LogFormat;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.RecordParser;

import java.io.File;
import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each vendor's line is claimed by its format in the rules file, parsed, and unified by its unifier. */
public class UnifiersTest {

    static Hashtable unify(String line) throws Exception {
        TestDatabase.schema();
        ParserEngineContext context = new ParserEngineContext(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        int index = new FormatIdentifier(context).getFormatIndex(line, "10.9.9.9");
        LogFormat format = context.getLogFormat(index);
        Hashtable fields = new Hashtable();
        assertTrue(new RecordParser(context).parseRecord(line, index, fields, "10.9.9.9"));
        // Only the format's first handler is used, loaded by class name through its no-argument
        // constructor. It must extend AbstractLogUnifier, or the cast throws.
        AbstractLogUnifier unifier = (AbstractLogUnifier) Class.forName((String) format.getHandlers().get(0)).getDeclaredConstructor().newInstance();
        return unifier.unifyData("10.9.9.9", fields);
    }

    @Test
    public void snortAlert() throws Exception {
        // Snort's [Priority: 2] is expected as EVENT_TYPE 3, and the signature message lands in
        // VIRUS.
        Hashtable d = unify("<33>Jan  5 10:00:00 ids1 snort[2311]: [1:2003:8] MS-SQL Worm propagation attempt [Classification: Misc Attack] "
                + "[Priority: 2]: {UDP} 10.0.0.5:1234 -> 192.168.1.1:1434");
        assertEquals("Snort", d.get("FW_TYPE"));
        assertEquals("10.0.0.5|192.168.1.1|1234|1434|UDP|3|MS-SQL Worm propagation attempt|10.9.9.9",
                d.get("SRC") + "|" + d.get("DEST") + "|" + d.get("SRC_PORT") + "|" + d.get("DEST_PORT") + "|" + d.get("L3_PROTOCOL")
                        + "|" + d.get("EVENT_TYPE") + "|" + d.get("VIRUS") + "|" + d.get("FW"));
    }

    @Test
    public void sidewinderTrafficRecord() throws Exception {
        // SENT is bytes_written_to_server (640) and RECEIVED is bytes_written_to_client (5120).
        // DURATION 10 is 10:00:00 minus the start_time 09:59:50, and protocol=6 maps to tcp.
        Hashtable d = unify("<134>Jan  5 10:00:00 sw1 auditd: date=\"Jan  5 10:00:00 2024 UTC\",fac=f_http_proxy,area=a_proxy,type=t_nettraffic,"
                + "pri=p_major,pid=4210,cmd=httpp,domain=htpx,hostname=sw1.example,event=proxy traffic end,srcip=10.1.1.5,srcport=51515,"
                + "srcburb=internal,dstip=93.184.216.34,dstport=80,dstburb=external,protocol=6,bytes_written_to_client=5120,"
                + "bytes_written_to_server=640,rule_name=Web Out,netsessid=5a1f2c,start_time=\"Jan  5 09:59:50 2024 UTC\"");
        assertEquals("Sidewinder", d.get("FW_TYPE"));
        assertEquals("10.1.1.5|93.184.216.34|51515|80|tcp|640|5120|10|Web Out",
                d.get("SRC") + "|" + d.get("DEST") + "|" + d.get("SRC_PORT") + "|" + d.get("DEST_PORT") + "|" + d.get("L3_PROTOCOL")
                        + "|" + d.get("SENT") + "|" + d.get("RECEIVED") + "|" + d.get("DURATION") + "|" + d.get("RULE"));
    }

    @Test
    public void sidewinderAttackWithoutEventIsKeptAsAnAttack() throws Exception {
        // This line has type=t_attack but no event field, yet the record is still typed ATTACK
        // with EVENT_TYPE 3 and keeps its source address.
        Hashtable d = unify("<134>Jan  5 10:00:00 sw1 auditd: date=\"Jan  5 10:00:00 2024 UTC\",fac=f_ids,area=a_nil,type=t_attack,"
                + "pri=p_major,pid=4210,cmd=ids,domain=ids,srcip=10.1.1.5,srcport=51515,dstip=93.184.216.34,dstport=80,protocol=6");
        assertEquals("ATTACK|3|10.1.1.5", d.get("RECORD_TYPE") + "|" + d.get("EVENT_TYPE") + "|" + d.get("SRC"));
    }
}
