/*
 * Unifies lines of two formats through UnifiersTest.unify and checks fields. It also holds fields,
 * the helper the other unifier tests use to join chosen values. The last test calls SRXUnifier
 * directly, with two separate instances and two device addresses. It checks that the first
 * device's admin record leaves nothing in the second device's login record.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.db.TestDatabase;

import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Check Point (LEA fields) and Juniper SRX lines, claimed by their formats in the rules file and unified. */
public class LeaSrxUnifiersTest {

    /**
     * Joins the named values with a pipe in the given order. A missing key adds the text null, as
     * in the expected USERNAME of srxSessionClose.
     */
    static String fields(Hashtable d, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) sb.append(sb.length() > 0 ? "|" : "").append(d.get(n));
        return sb.toString();
    }

    @Test
    public void leaAcceptRecord() throws Exception {
        Hashtable d = UnifiersTest.unify("<134>Jan  5 10:00:00 lg fw1-loggrabber: time=05Jan2024 10:00:00|action=accept|orig=192.168.0.1|"
                + "i/f_dir=inbound|src=10.0.0.5|s_port=51515|dst=93.184.216.34|service=80|proto=tcp|rule_name=Web Out|bytes=5000|client_inbound_bytes=1200");
        // bytes 5000 is the total. SENT takes client_inbound_bytes 1200, and RECEIVED is expected
        // as the rest: 5000 minus 1200 is 3800. FW takes orig, not the syslog host.
        assertEquals("Check Point|LEA|192.168.0.1|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|Web Out",
                fields(d, "FW_TYPE", "LOG_FORMAT", "FW", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "PROTOCOL", "STATUS", "SENT", "RECEIVED", "RULE"));
    }

    @Test
    public void leaAttackRecordWithoutAttackInfo() throws Exception {
        Hashtable d = UnifiersTest.unify("<134>Jan  5 10:00:00 lg fw1-loggrabber: time=05Jan2024 10:00:00|action=drop|orig=192.168.0.1|"
                + "src=10.0.0.5|s_port=51515|dst=93.184.216.34|service=80|proto=tcp|attack=SYN Flood");
        // The line has an attack name but no attack information field. The name is expected in
        // VIRUS, and the record type as attack.
        assertEquals("attack|SYN Flood|10.0.0.5", fields(d, "RECORD_TYPE", "VIRUS", "SRC"));
    }

    @Test
    public void srxSessionClose() throws Exception {
        Hashtable d = UnifiersTest.unify("<14>1 2024-01-05T10:00:00.000Z srx1 RT_FLOW - RT_FLOW_SESSION_CLOSE [junos@2636.1.1.1.2.40 reason=\"TCP FIN\" "
                + "source-address=\"10.0.0.5\" source-port=\"51515\" destination-address=\"93.184.216.34\" destination-port=\"80\" service-name=\"junos-http\" "
                + "protocol-id=\"6\" policy-name=\"allow-web\" bytes-from-client=\"1200\" bytes-from-server=\"3800\" elapsed-time=\"10\" username=\"N/A\"]");
        // username N/A comes back as no USERNAME at all, so fields prints null there.
        assertEquals("srx1|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|10|allow-web|null|6",
                fields(d, "FW", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "PROTOCOL", "STATUS", "SENT", "RECEIVED", "DURATION", "RULE", "USERNAME", "PRIORITY"));
    }

    /** An SRX admin record with a source IP from one device leaves the login record of another device whole. */
    @Test
    public void srxLoginRecordAfterAnotherDevicesSourceIpRecord() throws Exception {
        // A fresh SRXUnifier is built for each record. Any carry-over the test could catch must
        // therefore outlive a single instance.
        TestDatabase.schema();
        Hashtable first = new Hashtable();
        first.put("ADMINLOG", "true");
        first.put("SUBTYPE", "login");
        first.put("SRCIP", "10.0.0.9");
        // The first record, from one device, has SRCIP but no user, and its result is not checked.
        new SRXUnifier().unifyData("10.9.9.1", first);
        Hashtable login = new Hashtable();
        login.put("ADMINLOG", "true");
        login.put("SUBTYPE", "login");
        login.put("USERNAME", "admin");
        Hashtable d = new SRXUnifier().unifyData("10.9.9.2", login);
        assertEquals("10.9.9.2|1|0.0.0.0|admin", fields(d, "FW", "SUBTYPE", "SRC", "USERNAME"));
    }
}
