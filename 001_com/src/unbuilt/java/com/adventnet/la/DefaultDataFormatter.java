/*
 * Turns raw report cell values into display values according to the column name. A column is
 * matched against fixed name lists, exactly or by prefix. Its value is then rounded, scaled to
 * megabytes or hours, shown as a date, or mapped to a range label. Anything unmatched, or whose
 * conversion throws, is returned as given.
 */
package com.adventnet.la;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
* Default Implementation of DataFormatter
**/
public class DefaultDataFormatter implements DataFormatter
{
        private static final Logger LOGGER = Logger.getLogger(DefaultDataFormatter.class.getName());
        /**
         * Names treated as plain numbers; a column matches by equality or by starting with any
         * entry.
         */
        String numberColumns [] = {"Total_Request","Perc","COUNT","PERC_BYTES","Request_Count","TotalCount","Total_Events","TotalEvents","ALERT_COUNT","TotalTime","MaxIn","MaxOut","MinIn","MinOut","AvgIn","AvgOut","Kbps","EVT_COUNT","EVENT_CNT"};
        List numColList = Arrays.asList ( numberColumns );
        String byteColumns [] = {"BYTES","TotalBytes","Total_Bytes","Bytes"};
        List byteColList = Arrays.asList ( byteColumns );
        /**
         * Maps the key "i" to the label "(i-1)*1000-i*1000", plus "Total" to itself, built once
         * per instance.
         */
        private HashMap durationMap =new HashMap();

        public DefaultDataFormatter() {
          for(int i=0;i<100;i++){
            String range ="";
            // For i = 3 this gives "2000-3000"; keys run from "0" to "99".
            range =range+((i-1)*1000)+"-"+(i*1000);
              durationMap.put(""+i,range);
          }
            durationMap.put("Total","Total");
        }

        public String unit( String columnName )
        {
                return "";
        }

        /**
         * Returns true when the name is in the list or starts with any entry, for example
         * "Perc_CPU" matches "Perc".
         */
        public boolean toFormat(List list,String columnName)
        {
                if(list.contains(columnName))
                {
                        return true;
                }
                else
                {
                        for(int i=0; i<list.size(); i++)
                        {
                                if(columnName.startsWith( (String)list.get(i) ))
                                {
                                        return true;
                                }
                        }
                }
                return false;
        }

        public Object format(String columnName, Object obj)
        {
                if(obj == null)
                {
                        return "";
                }
                try
                {
                        // Formatting and then parsing rounds to at most two decimals and returns a
                        // Number rather than text, so 3.14159 becomes 3.14; formatting keeps at
                        // most 12 integer digits.
                        NumberFormat formatter = NumberFormat.getInstance();
                        formatter.setMaximumIntegerDigits(12);
                        formatter.setMaximumFractionDigits(2);
                        
                        // Number names are checked before byte names, so a name matching both
                        // lists is treated as a plain number.
                        if(toFormat(numColList,columnName))
                        {
                                if(obj instanceof String)
                                {
                                        obj = new Double((String)obj);
                                }
                                return  formatter.parse(formatter.format(obj));
                        }
                        else if ( toFormat ( byteColList, columnName ))
                        {
                                // Bytes become megabytes, for example 5242880 / 1048576 gives 5.
                                return formatter.parse(formatter.format((((Number) obj).doubleValue())/(1024 * 1024.0)));
                        }
                        else if(columnName.startsWith("TIMESTAMP"))
                        {
                                String DATE_FORMAT = "HH:mm:ss MMM dd yyyy";
                                DateFormat df = new SimpleDateFormat(DATE_FORMAT);
                                // The value must be a String of epoch milliseconds, shown in the
                                // default time zone with the pattern above.
                                return df.format(new Date(new Long((String)obj).longValue()));
                        }
                        else if(columnName.equals("Duration"))
                        {
                            // A value with no key in the map, such as 150, yields null.
                            return durationMap.get(obj.toString());
                        }
                        else if(columnName.equals("TimeConsumed"))
                        {
                        	// Divides seconds by 3600, so 5400 becomes 1.5.
                        	return  formatter.parse(formatter.format((((Number) obj).doubleValue())/(60*60)));
                        }
                }
                catch(Exception e)
                {
			e.printStackTrace();
			LOGGER.log(Level.FINER, "Exception <->{0}<->{1}", new Object[]{e, obj });
                }
                // Reached for unmatched columns and after any exception; a number column's String
                // value may already have been replaced by a Double by then.
                return obj;
        }
}
