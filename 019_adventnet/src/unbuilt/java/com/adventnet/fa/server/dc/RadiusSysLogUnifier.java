/*
 * Normalizes one RADIUS syslog record in place: unifyData tags it as RadiusSys with type code 5
 * and stores the sending host. handleTime turns the year-less DATE text into a java.util.Date. It
 * reads the clock once and uses that instant both to supply the missing year and to decide whether
 * the entry belongs to the previous year.
 */
package com.adventnet.fa.server.dc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RadiusSysLogUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(RadiusSysLogUnifier.class.getName());
    private static final Integer TYPE = new Integer(5);
    /**
     * The format ends in a year that the log lacks; handleTime appends the current one, or the
     * previous one for a month later than the current.
     */
    String DATE_FORMAT = "MMM dd HH:mm:ss yyyy";

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        data.put("ResourceType", "RadiusSys");
        data.put("rtype", TYPE);
        // handleTime runs before the conversion loops and before Host is set, so those steps never
        // see the raw DATE string.
        handleTime(data);

        String[] strToInt = {};
        String attribute;
        int size = strToInt.length;
        String toBeChanged;

        for (int i = 0; i < size; i++) {
            attribute = strToInt[i];
            toBeChanged = (String) data.get(attribute);
            Integer changed = null;
            if (toBeChanged != null) {
                try {
                    // A value that does not parse is logged at FINER and left as the original
                    // string.
                    changed = new Integer(Integer.parseInt(toBeChanged));
                } catch (NumberFormatException nfe) {
                    LOGGER.log(Level.FINER, " Unable to parse {0} :: {1}", new Object[]{attribute, toBeChanged});
                    nfe.printStackTrace();
                }
                if (changed != null) {
                    data.put(attribute, changed);
                }
            }
        }

        String[] strToLong = {};
        size = strToLong.length;

        for (int i = 0; i < size; i++) {
            attribute = strToLong[i];
            toBeChanged = (String) data.get(attribute);
            Long changed = null;
            if (toBeChanged != null) {
                try {
                    changed = new Long(Long.parseLong(toBeChanged));
                } catch (NumberFormatException nfe) {
                    LOGGER.log(Level.FINER, " Unable to parse {0} :: {1}", new Object[]{attribute, toBeChanged});
                    nfe.printStackTrace();
                }
            }
            // Unlike the Integer loop, a missing or unparseable value becomes Long 0, so every
            // listed attribute ends up present as a Long.
            if (changed == null) {
                changed = new Long(0);
            }
            data.put(attribute, changed);
        }

        data.put("Host", host);

        return data;
    }

    private void handleTime(Hashtable data) {
        String time = (String) data.remove("DATE");
        if (time == null) {
            return;
        }
        // One Calendar snapshot of now supplies both the year appended to the text and the month
        // used in the comparison below.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            // the logged date has no year, so the current one is appended; a month later than
            // the current one belongs to the previous year
            java.util.Date parsed = sdf.parse(time + " " + cal.get(Calendar.YEAR));
            Calendar rec = Calendar.getInstance(TimeZone.getDefault());
            rec.setTime(parsed);
            // Calendar.MONTH is zero-based. A December entry read in March gives 11 > 2, so the
            // text is parsed again with the year before.
            if (rec.get(Calendar.MONTH) > cal.get(Calendar.MONTH)) {
                parsed = sdf.parse(time + " " + (cal.get(Calendar.YEAR) - 1));
            }
            // Unlike RadiusLogUnifier, DATE is stored as a java.util.Date. On a parse failure DATE
            // stays removed and nothing replaces it.
            data.put("DATE", parsed);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
