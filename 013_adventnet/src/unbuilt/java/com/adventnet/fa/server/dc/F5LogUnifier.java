/*
 * Normalizes one parsed F5 record, held as a Hashtable of named fields, in place and returns it,
 * or returns null when the record is marked DROP_LOG. unifyData runs its helpers in a fixed order.
 * It fills the firewall fields and the time, and pairs traffic session start and end records
 * through sessionIdMap, which lives across calls. It then rewrites attack and ASM records,
 * converts numeric fields, and reduces PRIORITY to a value from 0 to 7.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class F5LogUnifier extends AbstractLogUnifier {
    
    private static final Logger LOGGER = Logger.getLogger(F5LogUnifier.class.getName());
    
    private static final Integer TYPE = new Integer(63);
    
    /**
     * Holds "SRC##DEST" text for each traffic session id, from its start record until a later
     * record with the same id takes it back out.
     */
    private FixedHashMap sessionIdMap = new FixedHashMap(5000);

    private Pattern f5AsmPattern = null;

    public F5LogUnifier()
    {
        // Captures the digits after a "Content-Length:" header, e.g. "Content-Length: 512" gives
        // 512.
        f5AsmPattern = Pattern.compile("Content-Length:\\s(\\d+)");
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
    	boolean asmFormat = "true".equals((String) data.get("ASM_FORMAT"));
        if(data.get("FW") == null)
        {
            data.put("FW", host);
            data.put("Resource", host);
        }
        
        data.put("rtype", TYPE);
        handleTime(data);
        
        if("Traffic".equals((String) data.get("RECORD_TYPE")))
        {
            // Runs before the DROP_LOG check, so a start record still stores its addresses even
            // when the record itself is dropped afterwards.
            handleTrafficLogs(data);
        }
        
        if("true".equals((String) data.get("DROP_LOG")))
        {
            return null;
        }
        
        if("attack".equals((String) data.get("RECORD_TYPE")))
        {
            handleAttackLog(data);
        }
        
        if(asmFormat) {
        	handleASMLogs(data);
        	// Set before handlePriority, which leaves it at 6 since 6 % 8 is 6.
        	data.put("PRIORITY", "6");
        }
        
        String[] strToLong = {"SENT", "RECEIVED"};
        // SENT and RECEIVED may just have been filled with Content-Length text by handleASMLogs,
        // so the conversion has to come after it.
        strToLong(strToLong, data);
        
        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);

        handlePriority(data);
        return data;
    }
    
    private void handleTrafficLogs(Hashtable data)
    {
        try
        {
            String sessionType = (String) data.get("SESSION_TYPE");
            String sessionId = (String) data.get("SESSION_ID");

            StringBuffer temp = new StringBuffer("");
            if("start".equals(sessionType))
            {
                temp.append((String) data.get("SRC"));
                temp.append("##");
                temp.append((String) data.get("DEST"));

                sessionIdMap.put(sessionId, temp);
            }
            else
            {
                if(sessionIdMap.containsKey(sessionId))
                {
                    // remove rather than get, so each start record pairs with only one later
                    // record.
                    temp = (StringBuffer) sessionIdMap.remove(sessionId);
                    String[] log = temp.toString().split("##");
                    data.put("SRC", log[0]);
                    data.put("DEST", log[1]);
                    data.put("PROTOCOL", "Unknown");
                    data.put("DEST_PORT", "0");
                    data.put("LEARNME", "Unknown");
                    data.put("USERNAME", "Unknown");
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void handleTime(Hashtable data)
    {
        try
        {
            String dateFormat = (String) data.get("DATE_FORMAT");
            if(dateFormat == null)
            {
                return;
            }

            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

            String dateString = (String) data.get("DATE_STRING");
            if(dateString != null)
            {
                Calendar cal = new GregorianCalendar();
                // The year is read from the current date before parsing and written back
                // afterwards, overriding whatever year the parsed text gave, so a format without a
                // year (which SimpleDateFormat puts in 1970) lands in the current year. A parse
                // failure is printed and leaves TIME unset.
                int year = cal.get(Calendar.YEAR);

                cal.setTime(sdf.parse(dateString));
                cal.set(Calendar.YEAR, year);

                data.put("TIME", new Timestamp(cal.getTime().getTime()));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void handlePriority(Hashtable data)
	{
    	String pri = (String) data.get("PRIORITY"); 
    	if (pri != null) {
    		// Keeps the remainder by 8, the syslog severity when the value is a full priority,
    		// e.g. 13 becomes 5. parseInt sits outside the try, so non-numeric text throws out of
    		// unifyData.
    		int priority = Integer.parseInt(pri);
    		try {
    			priority = priority%8;
    			data.put("PRIORITY", ""+priority);
    		}catch(Exception e) {
    		}
    	}
	}

    private void handleAttackLog(Hashtable data)
    {
        String dstName = "http:" + (String) data.get("DEST_NAME");

        data.put("DST", "0.0.0.0");
        data.put("DEST_NAME", dstName);

        String attack = (String)data.get("ATTACK")+"-"+(String)data.get("TYPE");
        data.put("VIRUS", attack);
    }

    private void handleASMLogs(Hashtable data) {
		String req = (String) data.get("REQUEST_CONTENT");
		String response = (String) data.get("RESPONSE_CONTENT");
		// A missing content is matched as empty text, so it sets nothing.
		Matcher reqMatcher = f5AsmPattern.matcher(req == null ? "" : req);
		Matcher responseMatcher = f5AsmPattern.matcher(response == null ? "" : response);
		// Only the first Content-Length in each text is used; it is stored as text and converted
		// to a number later in unifyData.
		if(reqMatcher.find()) {
			data.put("SENT", reqMatcher.group(1));
		}
		if(responseMatcher.find()) {
			data.put("RECEIVED", responseMatcher.group(1));
		}
	}
}
