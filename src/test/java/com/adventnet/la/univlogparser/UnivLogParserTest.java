/*
 * Checks two steps of the universal log parser. RegExPopulator picks a named-group pattern for a
 * whole log line, and DefaultUnifier turns a host and a Hashtable of parsed fields into a record.
 * Format tests read named groups from the chosen pattern; unifier tests check the TIME it derives
 * or that a record is kept.
 */
package com.adventnet.la.univlogparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.code.regexp.NamedMatcher;
import com.google.code.regexp.NamedPattern;
import java.util.Hashtable;
import org.junit.Test;

public class UnivLogParserTest {

    @Test
    public void formatOfALogIsFoundFromDateTimePatterns() {
        String log = "STATUS | wrapper | 2011/09/27 10:11:12 | The service was not running.";
        // identifyFormat picks a pattern from the date-time layout in the line; m.matches() then
        // requires the pattern to cover the whole line.
        NamedPattern np = RegExPopulator.getInstance().identifyFormat(log);
        assertNotNull(np);
        NamedMatcher m = np.matcher(log);
        assertTrue(m.matches());
        assertEquals("2011", m.group("year"));
        assertEquals("12", m.group("seconds"));
        // MESSAGE holds everything after the timestamp, including the " | " separator.
        assertEquals(" | The service was not running.", m.group("MESSAGE"));
    }

    @Test
    public void syslogHeaderGivesTheDate() {
        String log = "Dec  7 06:40:01 fw1 sshd[411]: Accepted password for root";
        NamedMatcher m = RegExPopulator.getInstance().identifyFormat(log).matcher(log);
        assertTrue(m.matches());
        assertEquals("Dec", m.group("month"));
        // Day 7 is read without the padding space of the syslog header, which has two spaces
        // before 7.
        assertEquals("7", m.group("day"));
        assertEquals("06:40:01", m.group("time"));
    }

    @Test
    public void commaSeparatedRecordGetsItsTime() {
        Hashtable data = new Hashtable();
        data.put("LOG_TYPE", "COMMA_SEPARATED");
        data.put("date", "09/27/2011");
        data.put("time", "10:11:12");
        Hashtable rec = new DefaultUnifier().recordParsed("host1", data);
        // For COMMA_SEPARATED data, a month/day/year date and the time combine into TIME as
        // year-month-day hour:minute:second.
        assertEquals("2011-09-27 10:11:12", rec.get("TIME"));
    }

    /** A record whose date is in no known format is kept, with its own fields. */
    @Test
    public void recordWithAnUnknownDateIsKept() {
        Hashtable data = new Hashtable();
        data.put("LOG_TYPE", "KEY_VALUE");
        data.put("date", "n/a");
        data.put("msg", "link up");
        Hashtable rec = new DefaultUnifier().recordParsed("host1", data);
        assertNotNull(rec);
        // The record keeps its own fields even though its date matched no format.
        assertEquals("link up", rec.get("msg"));
    }
}
