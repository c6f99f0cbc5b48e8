/*
 * Unifies RADIUS syslog and accounting lines through UnifiersTest.unify and checks fields and the
 * parsed DATE. It also checks the row map that ConsolidatorTask builds from an accounting record.
 * The last test switches the default locale to German and restores it in finally, so later tests
 * keep the locale they started with.
 */
package com.adventnet.fa.server.dc;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.junit.Test;

/** RADIUS lines, claimed by their formats in the rules file and unified into RadiusRecords rows. */
public class RadiusUnifiersTest {

    @Test
    public void syslogLoginIsARadiusSysRecord() throws Exception {
        Hashtable d = UnifiersTest.unify("<38>Jan  5 10:00:00 radius1 radiusd[1234]: (12) Login OK: [alice] (from client nas1 port 0 cli 10.0.0.5)");
        assertEquals("RadiusSys|5|Login OK|alice|10.0.0.5|nas1|RadiusRecords|10.9.9.9",
                LeaSrxUnifiersTest.fields(d, "ResourceType", "rtype", "OPERATION", "USERNAME", "SOURCE", "DST", "tableName", "Host"));
        // Only the type of DATE is checked here, while the accounting tests compare exact values.
        assertEquals(true, d.get("DATE") instanceof Date);
    }

    @Test
    public void accountingStopCarriesTheSessionsCounts() throws Exception {
        Hashtable d = UnifiersTest.unify("<38>Jan  5 10:00:30 radius1 radacct[1234]: Mon Jan  5 10:00:30 2026, User-Name = \"alice\", "
                + "Acct-Status-Type = Stop, Acct-Session-Id = \"4711\", Framed-IP-Address = 10.0.0.5, Acct-Input-Octets = 700, "
                + "Acct-Output-Octets = 4200, Acct-Session-Time = 30");
        // Acct-Input-Octets 700 is expected as RECEIVED and Acct-Output-Octets 4200 as SENT.
        // Acct-Session-Time 30 becomes SESSIONTIME, and BANDWIDTH is 0.
        assertEquals("Radius|4|Stop|alice|4711|10.0.0.5|700|4200|30|0",
                LeaSrxUnifiersTest.fields(d, "ResourceType", "rtype", "OPERATION", "USERNAME", "SESSIONID", "SRC", "RECEIVED", "SENT", "SESSIONTIME", "BANDWIDTH"));
        // The year in the expected value appears only in the accounting text, not in the syslog
        // header, so DATE is read from the record body.
        assertEquals(Timestamp.valueOf("2026-01-05 10:00:30"), d.get("DATE"));
    }

    /** The map form of an accounting record names its own table and takes the values of its row. */
    @Test
    public void accountingRecordInTheMapFormIsARadiusRecord() throws Exception {
        Hashtable d = UnifiersTest.unify("<38>Jan  5 10:00:30 radius1 radacct[1234]: Mon Jan  5 10:00:30 2026, User-Name = \"alice\", "
                + "Acct-Status-Type = Stop, Acct-Session-Id = \"4711\", Framed-IP-Address = 10.0.0.5");
        // The result replaces d: a map naming table RadiusRecords and key column RASID, with
        // RESOURCE, USER and SESSIONID taken from the unified record.
        d = new ConsolidatorTask().gethashtableForResourceType(d);
        assertEquals("RadiusRecords|RASID|10.9.9.9|alice|4711", LeaSrxUnifiersTest.fields(d, "tableName", "PK", "RESOURCE", "USER", "SESSIONID"));
    }

    @Test
    public void accountingDateIsReadWhateverTheDefaultLocale() throws Exception {
        Locale before = Locale.getDefault();
        // Under a German default locale, the English day and month names in the record must still
        // parse to the same timestamp. The previous locale is kept for the finally block.
        Locale.setDefault(Locale.GERMANY);
        try {
            Hashtable d = UnifiersTest.unify("<38>Jan  5 10:00:30 radius1 radacct[1234]: Mon Jan  5 10:00:30 2026, User-Name = \"alice\", "
                    + "Acct-Status-Type = Stop, Acct-Session-Id = \"4711\", Framed-IP-Address = 10.0.0.5");
            assertEquals(Timestamp.valueOf("2026-01-05 10:00:30"), d.get("DATE"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
