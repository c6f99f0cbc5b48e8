/*
 * Converts raw report cell values into display values, choosing the conversion from the column
 * name. Byte-count names are checked first, then count names, then a second byte set; names in
 * these sets match exactly or as a prefix of the column name. Fixed names are then checked for
 * timestamps, change dates, durations, sent/received bytes, hours, file times and file sizes. Any
 * exception thrown while converting is logged at FINER and the raw value is returned. Duration
 * text comes from a LuceneFormatter kept per instance.
 */
package com.adventnet.la;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DefaultDataFormatter implements DataFormatter {

    private static final Logger LOGGER = Logger.getLogger(DefaultDataFormatter.class.getName());
    /**
     * Matched by prefix as well as exactly, so "Count" also covers "Count_Total". "Total" would
     * cover "Total_Bytes", but the byte set is checked first, so that column is formatted as
     * bytes.
     */
    private static String[] numberColumns = new String[]{ "Total_Request", "Perc", "COUNT", "count", "PERC_BYTES", "Request_Count", "TotalCount", "Total_Events", "TotalEvents", "ALERT_COUNT", "TotalTime", "MaxIn", "MaxOut", "MinIn", "MinOut", "AvgIn", "AvgOut", "Kbps", "EVT_COUNT", "EVENT_CNT", "Times", "ErrorCount", "WarningCount", "InfoCount", "SuccCount", "FailCount", "Attempts", "Per_Attempts", "High", "Medium", "Low", "Count", "Per_Count", "Event_Count", "Hits", "Per_Hits", "Error", "Warning", "Failure", "Others", "Total", "CRITICAL_CNT", "ERROR_CNT", "WARNING_CNT", "INFORMATION_CNT", "TOTAL_CNT", "hits", "percent", "page_view", "EVTCOUNT", "errorno", "severity", "state", "transfer", "SUCCESS_CNT", "FAILURE_CNT", "OTHERS_CNT", "Total_Changes", "changefreq","JOBS","jobs","CREATED_CNT","MODIFIED_CNT","DELETED_CNT","RENAMED_CNT" };
    public static HashSet numColList = getColsAsSet(numberColumns);
    private static String[] byteColumns = new String[]{ "BYTES","TotalBytes", "Total_Bytes", "Bytes", "Sum_of_Bytes", "Sum_of_Total_Bytes" };
    private static HashSet byteColList = getColsAsSet(byteColumns);
    /**
     * Checked only after the count names, so these columns always get a unit suffix, whatever the
     * apiCall flag.
     */
    String[] byteColumns2 = new String[]{"sc_bytes","cs_bytes"};
    List byteColList2 = Arrays.asList(byteColumns2);
    private HashMap durationMap = new HashMap();
    /**
     * Indexed by the shift loop in format, which yields 0 to 4 for values below 2^50.
     */
    private String[] bw = new String[]{ " B", " KB", " MB", " GB", " TB" };
    private LuceneFormatter format = new LuceneFormatter();

    public DefaultDataFormatter() {
        super();
        // Keys "0" to "99" map to thousand-wide ranges: i=1 gives "0-1000" and i=0 gives
        // "-1000-0".
        for (int i = 0; i < 100; i++) {
            String range = "" + (i - 1) * 1000 + "-" + i * 1000;
            this.durationMap.put("" + i, range);
        }
        this.durationMap.put("Total", "Total");
    }

    private static HashSet getColsAsSet(String[] str) {
        HashSet temp = new HashSet();
        for (int i = 0; i < str.length; ++i) {
            temp.add(str[i]);
        }
        return temp;
    }

    @Override
    public String unit(String columnName) {
        return "";
    }

    /**
     * True on an exact match or when name starts with any entry, so an empty entry would match
     * every name.
     */
    public boolean toFormat(List vec, String name) {
        if (vec.contains(name)) {
            return true;
        }
        for (int i = 0; i < vec.size(); ++i) {
            if (name.startsWith((String) vec.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the List overload; iteration order does not matter because any prefix hit
     * returns true.
     */
    public boolean toFormat(HashSet vec, String name) {
        if (vec.contains(name)) {
            return true;
        }
        Iterator i1 = vec.iterator();
        while (i1.hasNext()) {
            if (name.startsWith((String) i1.next())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object format(String columnName, Object value) {
        return this.format(columnName, value, false);
    }

    @Override
    public Object format(String columnName, Object value, boolean apiCall) {
        // Null and the empty string both become "" before any branch runs.
        if (value == null || "".equals(value)) {
            return "";
        }
        try {
            // A new formatter per call in the default locale. Format-then-parse rounds to two
            // decimals and drops grouping, e.g. 1234.567 gives "1,234.57" and then 1234.57.
            // Integer parts longer than 12 digits lose their high digits.
            NumberFormat numberFormatter = NumberFormat.getInstance();
            numberFormatter.setMaximumIntegerDigits(12);
            numberFormatter.setMaximumFractionDigits(2);
            if (this.toFormat(byteColList, columnName)) {
                if (apiCall) {
                    Number dValue = null;
                    double dvalue = 0.0;
                    long val = 0L;
                    val = ((Number) value).longValue();
                    dvalue = val;
                    int index = 0;
                    boolean next = true;
                    // Each pass shifts the long right by 10 bits and divides the double by 1024
                    // while the shifted value stays positive. For 5,000,000: 4882 gives 4882.81 at
                    // index 1, then 4 gives 4.77 at index 2, then 0 stops, so the result is "4.77
                    // MB". Negative input stops at once and keeps the " B" unit.
                    do {
                        val >>= 10;
                        if (next = (val > 0L)) {
                            dvalue /= 1024.0;
                            ++index;
                        }
                    } while (next);
                    dValue = numberFormatter.parse(numberFormatter.format(dvalue));
                    return dValue + this.bw[index];
                }
                // Outside API calls, byte columns become a bare megabyte number with no unit:
                // 5,000,000 / 1048576 rounds to 4.77 and is returned as a BigDecimal.
                Number dValue2 = numberFormatter.parse(numberFormatter.format(((Number) value).doubleValue() / 1048576.0));
                BigDecimal deciValue = new BigDecimal(dValue2.toString());
                return  deciValue;
            }
            if (this.toFormat(numColList, columnName)) {
                if (value instanceof String) {
                    // Strings that are not numeric are returned unchanged; numeric ones are turned
                    // into a Double so the formatter accepts them.
                    if (!value.toString().matches("\\d+(.\\d+)?")) {
                        return value;
                    }
                    value = new Double(value.toString());
                }
                // A value that is neither a Number nor a String makes format throw, and the catch
                // returns the value unchanged.
                return numberFormatter.parse(numberFormatter.format(value));
            }
            if (this.toFormat(this.byteColList2, columnName)) {
                Number dValue = null;
                double dvalue = 0.0;
                long val = 0L;
                val = ((Number) value).longValue();
                dvalue = val;
                int index = 0;
                boolean next = true;
                do {
                    val >>= 10;
                    if (next = (val > 0L)) {
                        dvalue /= 1024.0;
                        ++index;
                    }
                } while (next);
                dValue = numberFormatter.parse(numberFormatter.format(dvalue));
                return dValue + this.bw[index];
            }
            // String values are read as epoch milliseconds and Long values are used directly. Any
            // other type, such as Integer, is returned unchanged. Output uses the default time
            // zone.
            if (columnName.toUpperCase().startsWith("TIMESTAMP")) {
                String DATE_FORMAT = "HH:mm:ss MMM dd yyyy";
                DateFormat df = new SimpleDateFormat(DATE_FORMAT);
                if (value instanceof String) {
                    return df.format(new Date(new Long((String) value)));
                }
                if (value instanceof Long) {
                    return df.format(new Date((long) value));
                }
                return value;
            } else if (columnName.equalsIgnoreCase("Changed_On") || columnName.equalsIgnoreCase("ChangedOn")) {
                String datestr = value.toString();
                // Cuts the text at the first '.', e.g. "10:15:30.0" becomes "10:15:30".
                int dotindx = datestr.indexOf(".");
                if (dotindx > -1) {
                    datestr = datestr.substring(0, dotindx);
                }
                return datestr;
            } else if (columnName.equalsIgnoreCase("Duration")) {
                try {
                    int duration = 0;
                    if (value instanceof String) {
                        duration = Integer.parseInt(value.toString());
                    } else {
                        duration = ((Number) value).intValue();
                    }
                    // The sign is dropped so that a negative duration is formatted as its
                    // magnitude.
                    if (duration < 0) {
                        duration = Math.abs(duration);
                    }
                    String durval = this.format.formatDuration(duration);
                    return durval;
                } catch (Exception ee) {
                    // Unparseable duration text falls back to the value's own string.
                    return value.toString();
                }
            } else if (columnName.equalsIgnoreCase("SENT") || columnName.equalsIgnoreCase("RCVD")) {
                String val2 = value.toString();
                // Non-numeric text throws here, and the outer catch returns the raw value.
                return this.format.formatByteValue(Double.parseDouble(val2));
            } else if (columnName.equalsIgnoreCase("TimeConsumed")) {
                // Divides by 3600 and rounds to two decimals, e.g. 5400 gives 1.5.
                return numberFormatter.parse(numberFormatter.format(((Number) value).doubleValue() / 3600.0));
            } else if (columnName.equals("CREATED_CURR") || columnName.equals("MODIFIED_CURR") || columnName.equals("LAST_ACCESS_CURR") || columnName.equals("CREATED_INIT") || columnName.equals("MODIFIED_INIT") || columnName.equals("LAST_ACCESS_INIT")) {
                // Reparses compact 14-digit timestamps and rewrites them with the full day name.
                // Text that does not parse reaches the outer catch.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                final SimpleDateFormat sdf2 = new SimpleDateFormat("EEEEEEEEEE, dd MMM yyyy, HH:mm:ss");
                Date dateval = sdf.parse(value.toString());
                return sdf2.format(dateval);
            } else if (columnName.equals("SIZE_CURR") || columnName.equals("SIZE_INIT")) {
                return this.getFileSize(((Number) value).longValue());
            } else {
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed to stderr as well as logged, so every failed conversion
            // shows up there.
            LOGGER.log(Level.FINER, "Exception <->{0}<->{1}", new Object[]{e, value});
            return value;
        }
    }

    public String formatDuration(int value) {
        return this.format.formatDuration(value);
    }

    public String formatDurationFromMillis(long value) {
        // Values under one second are shown in milliseconds. Longer values are truncated to whole
        // seconds, so 1999 is formatted as 1 second.
        if (value < 1000L) {
            StringBuffer result = new StringBuffer();
            result.append(value);
            result.append(" mSecs");
            return result.toString();
        }
        return this.format.formatDuration((int) (value / 1000));
    }

    /**
     * Binary thresholds, with "#.##" dropping trailing zeros: 1,572,864 gives "1.5 MB" and 1,023
     * gives "1023 Bytes".
     */
    private String getFileSize(final Long value) {
        final DecimalFormat df = new DecimalFormat("#.##");
        String stringSize = null;
        if (value >= 0x40000000L) {
            stringSize = df.format(value / 1073741824.0) + " GB";
        } else if (value >= 1048576L) {
            stringSize = df.format(value / 1048576.0) + " MB";
        } else if (value >= 1024L) {
            stringSize = df.format(value / 1024.0) + " KB";
        } else {
            stringSize = value + " Bytes";
        }
        return stringSize;
    }
}
