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

    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));

    private static String[] numberColumns = new String[] {
        "Total_Request","Perc","COUNT","count","PERC_BYTES","Request_Count","TotalCount","Total_Events","TotalEvents","ALERT_COUNT","TotalTime","MaxIn","MaxOut","MinIn","MinOut","AvgIn","AvgOut","Kbps","EVT_COUNT","EVENT_CNT","Times","ErrorCount","WarningCount","InfoCount","SuccCount","FailCount","Attempts","Per_Attempts","High","Medium","Low","Count","Per_Count","Event_Count","Hits","Per_Hits","Error","Warning","Failure","Others","Total","CRITICAL_CNT","ERROR_CNT","WARNING_CNT","INFORMATION_CNT","TOTAL_CNT","hits","percent","page_view","EVTCOUNT","errorno","severity","state","transfer","SUCCESS_CNT","FAILURE_CNT","OTHERS_CNT","Total_Changes","changefreq","JOBS","jobs","CREATED_CNT","MODIFIED_CNT","DELETED_CNT","RENAMED_CNT"
    };
    /**
     * Count-like column names; toFormat also accepts any column that starts with one of them.
     */
    public static HashSet numColList = getColsAsSet(numberColumns);

    private static String[] byteColumns = new String[]{
        "BYTES","TotalBytes","Total_Bytes","Bytes","Sum_of_Bytes","Sum_of_Total_Bytes"
    };
    private static HashSet byteColList = getColsAsSet(byteColumns);

    /**
     * Per-record byte columns; these are always shown with a unit suffix, whatever isAPIcall says.
     */
    String[] byteColumns2 = {"sc_bytes","cs_bytes"};
    List byteColList2 = Arrays.asList(byteColumns2); 

    private HashMap durationMap = new HashMap();

    /**
     * Unit suffixes indexed by how many times the value was divided by 1024, so index 2 gives "
     * MB".
     */
    private String[ ] bw = { " B", " KB", " MB", " GB", " TB" };

    private LuceneFormatter format = new LuceneFormatter();

    public DefaultDataFormatter() {
        // Maps "i" to "(i-1)*1000-i*1000": "0" gives "-1000-0" and "5" gives "4000-5000".
        for(int i = 0; i < 100; i++) {
            String range = "" + (i-1) * 1000 + "-" + i * 1000;
            this.durationMap.put("" + i, range);
        }
        this.durationMap.put("Total","Total");
    }

    private static HashSet getColsAsSet(String[] colNames) {

        HashSet colSet = new HashSet();
        for(int i=0; i<colNames.length; i++) {
            colSet.add(colNames[i]);
        }
        return colSet;
    }

    public String unit(String colName) {
        return "";
    }

    /**
     * Matches exactly first, then by prefix, so the entry "Count" also accepts "Count_Total".
     */
    public boolean toFormat(List list,String collName) {
        if(list.contains(collName)) {
            return true;
        }
        for(int i = 0; i < list.size(); i++) {
            if (collName.startsWith((String)list.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean toFormat(HashSet list,String collName) {

        if(list.contains(collName)) {
            return true;
        }
        for(Iterator it = list.iterator(); it.hasNext();) {
            if (collName.startsWith((String)it.next())) {
                return true;
            }
        }
        return false;
    }

    public Object format(final String columnName, final Object data) {
        return format(columnName, data, false);
    }

    /**
     * Empty or null data gives "", and an exception gives back the original data.
     */
    public Object format(final String columnName, final Object data, boolean isAPIcall) {
        try {
            if (data != null && !"".equals(data)) {
                NumberFormat formatter = NumberFormat.getInstance();
                // Round-tripping through format and parse rounds values to two decimals and keeps
                // at most 12 integer digits. parse returns a Long when no fraction is left, so
                // 12.0 comes back as 12.
                formatter.setMaximumIntegerDigits(12);
                formatter.setMaximumFractionDigits(2);
                // Byte columns are tested before count columns, because the count prefix "Total"
                // would also match "TotalBytes".
                if (toFormat(byteColList, columnName)) {
                    if (isAPIcall) {
                        double retVal;
                        long tmp = ((Number)data).longValue();
                        retVal = tmp;
                        int cnt = 0;
                        boolean bval = true;
                        // Each 10-bit shift that still leaves a positive value means one more 1024
                        // step. For 5,000,000: 4882 gives 4882.8 (KB), then 4 gives 4.77 (MB),
                        // then 0 stops, giving "4.77 MB".
                        do {
                            tmp >>= 10;
                            if (bval = (tmp > 0)) {
                                retVal /= 1024.0;
                                cnt++;
                            }
                        }
                        while (bval);
                        return formatter.parse(formatter.format(retVal)) + this.bw[cnt];
                    }
                    // Outside API calls, byte totals become plain megabytes, so 3,145,728 gives 3.
                    Number dValue = formatter.parse(formatter.format(((Number)data).doubleValue() /1048576));
                    return new BigDecimal(dValue.toString());
                }
                else if (toFormat(numColList, columnName)) {
                    Number number;
                    if (data instanceof String) {

                        // Strings that don't fit the digit pattern, such as "N/A" or "-5", are
                        // returned untouched.
                        if (!data.toString().matches("\\d+(.\\d+)?")) {

                            return data;
                        }
                        number = new Double(data.toString()) ;
                    }
                    else {
                        number = ((Number)data);
                    }
                    return formatter.parse(formatter.format(number));
                }
                else if (toFormat(byteColList2, columnName)) {
                    double retVal;
                    long tmp = ((Number)data).longValue();
                    retVal = tmp;
                    int cnt = 0;
                    boolean bval = true;
                    do {
                        tmp >>= 10;
                        if (bval = (tmp > 0)) {
                            retVal /= 1024.0;
                            cnt++;
                        }
                    }
                    while (bval);
                    return formatter.parse(formatter.format(retVal)) + this.bw[cnt];
                }
                // An alert's or anomaly's NOTIFIEDTIME (epoch milliseconds) reads as a time stamp does.
                else if (columnName.toUpperCase().startsWith("TIMESTAMP") || "NOTIFIEDTIME".equals(columnName)) {
                    final String DATE_FORMAT = "HH:mm:ss MMM dd yyyy";
                    final DateFormat df = new SimpleDateFormat(DATE_FORMAT);

                    if (data instanceof String) {
                        return df.format(new Date(new Long((String) data).longValue()));
                    }
                    else if (data instanceof Long) {
                        return df.format(new Date(((Long) data).longValue()));
                    }
                    else {
                        return data;
                    }
                }
                else if(columnName.equalsIgnoreCase("Changed_On") || columnName.equalsIgnoreCase("ChangedOn")) {

                    String dateString = data.toString();

                    // Drops everything from the first dot on, so "10:15:30.0" becomes "10:15:30".
                    int dotIndex = dateString.indexOf(".");
                    if (dotIndex > -1)
                        dateString = dateString.substring(0, dotIndex);

                    return dateString;
                }
                else if(columnName.equalsIgnoreCase("Duration")) {
                    // A String that fails to parse, or a non-number, is caught here and returned
                    // as its text.
                    try {
                        if (data instanceof String) {
                            return format.formatDuration(Integer.parseInt(data.toString()));

                        }
                        else {
                            return format.formatDuration(((Number)data).intValue());
                        }
                    }catch(Exception ee) {
                        return data.toString();
                    }
                }
                else if(columnName.equalsIgnoreCase("SENT") || columnName.equalsIgnoreCase("RCVD")) {
                    // A non-numeric value throws, and the outer catch returns the data unchanged.
                    return format.formatByteValue(Double.parseDouble(data.toString()));
                }
                else if(columnName.equalsIgnoreCase("TimeConsumed")) {

                    // Divides by 3600, so 5400 gives 1.5.
                    return formatter.parse(formatter.format(((Number)data).doubleValue()/3600));
                }
                else if (columnName.equals("CREATED_CURR") || columnName.equals("MODIFIED_CURR") || columnName.equals("LAST_ACCESS_CURR") || columnName.equals("CREATED_INIT") || columnName.equals("MODIFIED_INIT") || columnName.equals("LAST_ACCESS_INIT")) {
                    // Reads compact yyyyMMddHHmmss text and rewrites it with the full weekday
                    // name, day, month, year and time.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("EEEEEEEEEE, dd MMM yyyy, HH:mm:ss");
                    Date dateval = sdf.parse(data.toString());
                    return sdf1.format(dateval);
                }
                else if (columnName.equals("SIZE_CURR") || columnName.equals("SIZE_INIT")) {
                    return getFileSize(((Number)data).longValue());
                }
            }
            else {
                // Null and empty-string data both show as blank.
                return "";
            }
            // Columns that match no branch pass through unchanged.
            return data;
        }
        catch(Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.FINER,"Exception <->{0}<->{1}", new Object[]{e,data} );

            return data;
        }
    }

    public String formatDuration(int duration) {
        return format.formatDuration(duration);
    }

    public String formatDurationFromMillis(long duration) {
        // Durations under a second stay in milliseconds, so 750 gives "750 mSecs".
        if (duration < 1000) {
            StringBuffer result = new StringBuffer();
            result.append(duration);
            result.append(" mSecs");
            return result.toString();
        }
        // Integer division drops the leftover milliseconds, so 1999 becomes 1 second.
        int seconds = (int) (duration/1000);
        return format.formatDuration(seconds);
    }

    /**
     * Picks the largest binary unit the size reaches; "#.##" drops trailing zeros. For example,
     * 1536 gives "1.5 KB" and 500 gives "500 Bytes".
     */
    private String getFileSize(Long fSize) {
        DecimalFormat df = new DecimalFormat("#.##");
        String stringSize = null;
        if (fSize >= 1073741824) {
            stringSize = df.format((fSize/(1073741824.0))) + " GB";
        }
        else if (fSize >= 1048576) {
            stringSize = df.format((fSize/(1048576.0))) + " MB";
        }
        else if (fSize >= 1024) {
            stringSize = df.format((fSize/(1024.0))) + " KB";
        }
        else {
            stringSize = fSize + " Bytes";
        }
        return stringSize;
    }

}
