/*
 * Normalizes one parsed log record, held in a Hashtable, in place and returns it, or returns null
 * when the record is flagged DROP_LOG. unifyData fills in the firewall and resource name when FW
 * is missing, sets type 63, and parses the time. It then pairs traffic session records with their
 * start records through sessionIdMap and rewrites attack records. For ASM-format records it takes
 * the byte counts from Content-Length headers, and finally it converts numeric fields and reduces
 * PRIORITY. sessionIdMap is instance state kept across calls, so a start record must pass through
 * the same instance before the records that refer to its session.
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

public class F5LogUnifier extends AbstractLogUnifier{
    private static final Logger LOGGER = Logger.getLogger(F5LogUnifier.class.getName());

    private static final Integer TYPE = new Integer(63);   
    private Pattern f5AsmPattern = null;
    /**
     * Holds "SRC##DEST" for each session id from a start record until a later record with the same
     * id takes it out; it is created with 5000 passed to FixedHashMap.
     */
    private FixedHashMap sessionIdMap = new FixedHashMap(5000);
    public F5LogUnifier(){
        f5AsmPattern = Pattern.compile("Content-Length:\\s(\\d+)");        
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        boolean asmFormat = "true".equals((String) data.get("ASM_FORMAT"));
        if (data.get("FW") == null) {
            data.put("FW", host);
            data.put("Resource",host);
        }
        data.put("rtype",TYPE);
        handleTime(data); // it is common to all logs 
        // Traffic handling runs before the DROP_LOG check, so a start record that is dropped still
        // stores its addresses for later records.
        if ("Traffic".equals((String) data.get("RECORD_TYPE"))) {
            handleTrafficLogs(data); 
        } 
        if ("true".equals((String) data.get("DROP_LOG"))){
            return null;
        }
        if ("attack".equals((String) data.get("RECORD_TYPE"))) {
            handleAttackLog(data);
        } 
        // ASM values overwrite SENT and RECEIVED before the numeric conversion below, and the
        // fixed PRIORITY of "6" is unchanged by handlePriority because 6 % 8 is 6.
        if (asmFormat) {
            handleASMLogs(data);
            data.put("PRIORITY", "6");
        }
        String[] strToLong = {"SENT", "RECEIVED"};
        strToLong(strToLong, data);
        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
        handlePriority(data);
        return data;
    }
    
    private void handleTrafficLogs(Hashtable data) {
        try {
            String sessionType = (String) data.get("SESSION_TYPE");
            String sessionId = (String) data.get("SESSION_ID");            
            StringBuffer temp = new StringBuffer("");
            // Any record that is not "start" and has a known session id takes back the stored
            // addresses and removes the entry, so a second such record for that id is left
            // unchanged.
            if ("start".equals(sessionType)) {
                temp.append((String) data.get("SRC"));
                temp.append("##");
                temp.append((String) data.get("DEST"));
                sessionIdMap.put(sessionId, temp);
            } else if (sessionIdMap.containsKey(sessionId)) {
                temp = (StringBuffer) sessionIdMap.remove(sessionId);
                String[] log = temp.toString().split("##");
                data.put("SRC", log[0]);
                data.put("DEST", log[1]);
                data.put("PROTOCOL","Unknown");
                data.put("DEST_PORT", "0");                
                data.put("LEARNME", "Unknown");
                data.put("USERNAME", "Unknown");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        

    }
    private void handleTime(Hashtable data) {
    	try {
        String dateFormat = (String)data.get("DATE_FORMAT");
        if (dateFormat != null ) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            String dateString = (String)data.get("DATE_STRING");
            String timeString = (String)data.get("TIME_STRING");
            // With a separate time string, date, time and TIMEZONE are joined with no separators,
            // so DATE_FORMAT must describe the joined text.
            if(timeString!=null){
            	dateString = new StringBuilder(dateString).append(timeString).append((String)data.get("TIMEZONE")).toString();
            	data.put("TIME", new Timestamp(sdf.parse(dateString).getTime()));
            } else if((dateString!=null)){
            	// The date string is taken to have no year: SimpleDateFormat leaves it at 1970, so
            	// the current year is put in its place.
            	Calendar cal = new GregorianCalendar();
                int year=cal.get(Calendar.YEAR);
                //set the calendar instance to date parsed from the format
                cal.setTime(sdf.parse(dateString));
                //take the year out and set with logged in time
                cal.set(Calendar.YEAR,year);
                data.put("TIME", new Timestamp(cal.getTime().getTime()));
            }            
        }
    	}catch (Exception e) {
    		e.printStackTrace();
		}
    }
    
    private void handlePriority(Hashtable data) {
        String pri = (String)data.get("PRIORITY");
        if ( pri != null ) {
            try {
                int priority = Integer.parseInt(pri);
                // Keeps only the low three bits of a combined syslog priority: for example, 134 %
                // 8 gives severity 6.
                priority %= 8;
                data.put("PRIORITY", ""+priority);    
            } catch (Exception e) {
                //while parsing facility
            }      
        }        
    }
    
    private void handleAttackLog(Hashtable data) {        
        String dstName = "http:"+(String)data.get("DEST_NAME");
        data.put("DST", "0.0.0.0");
        data.put("DEST_NAME",dstName);
        String attack = (String)data.get("ATTACK")+"-"+(String)data.get("TYPE");
        data.put("VIRUS", attack);
    }
    
    /**
     * Takes SENT and RECEIVED from the Content-Length of the request and response contents.
     * @param data
     */
    private void handleASMLogs(Hashtable data) {
        // A missing content is matched as empty text, so it sets nothing. Only the first
        // Content-Length header in each is used.
        String req = (String)data.get("REQUEST_CONTENT");
        String response =(String) data.get("RESPONSE_CONTENT");
        Matcher reqMatcher = f5AsmPattern.matcher(req == null ? "" : req);
        Matcher responseMatcher = f5AsmPattern.matcher(response == null ? "" : response);
        if(reqMatcher.find()) {
            data.put("SENT", reqMatcher.group(1));
        }
        if(responseMatcher.find()) {
            data.put("RECEIVED", responseMatcher.group(1));
        }
    }
}
