/*
 * Keeps only Opzoon records of type LOG_CM and turns them into admin events, returning null for
 * every other record type. Before the type check, each record is stamped with the report type,
 * sender host, format tags and RESOURCE copied from FW. DATE is joined onto TIME.
 * checkAdminSupport then sets the event fields from ACTION and STATUS.
 */
package com.adventnet.fa.server.dc;

import java.util.Hashtable;
import java.util.logging.Logger;

public class OpzoonUnifier extends AbstractLogUnifier
{
    private static final Logger LOGGER=Logger.getLogger(OpzoonUnifier.class.getName());
    private static final Integer TYPE = new Integer(35);

    public Hashtable unifyData (String host, Hashtable data) {
            data.put("rtype",TYPE);
            data.put("SYSLOGIP",host);
            String resource = (String)data.get("FW");
            data.put("RESOURCE",resource);
            data.put("FW_TYPE","Opzoon");
            data.put("LOG_FORMAT", "Opzoon"); // No I18N

            handleDate(data);
            String recordType = (String)data.get("RECORD_TYPE");

            if("LOG_CM".equals(recordType)){
                checkAdminSupport(data,host);
            }else{
                return null;
            }
            return data;
    }

    /**
     * Joins DATE and TIME with a space, so a DATE "d" and TIME "10:15:00" give "d 10:15:00".
     * Without DATE, TIME is left as it is.
     */
    private void handleDate(Hashtable data){
        String date = (String)data.get("DATE");
        if(date != null){
            String time =  (String)data.get("TIME");
            time = date + " " + time;
            data.put("TIME", time);
        }
    }

    /**
     * Records without ACTION pass through unchanged. Successful login gives SUBTYPE 1, successful
     * logout 2 and failed login 3. Any other action gives 4, with the action text kept as
     * FILENAME. A login or logout with some other STATUS gets no SUBTYPE.
     */
    private void checkAdminSupport(Hashtable data, String host)
    {
        String action=(String)data.get("ACTION");
        if(action != null) {
            action=action.trim();
            data.put("EVENT_TYPE",1);
            data.put("DEST",host);
            data.put("li","1");
            if(data.get("PROTOCOL")==null)
                    data.put("PROTOCOL","Unknown");
            String status=(String)data.get("STATUS");
            if("login".equals(action) && "Success".equals(status)) // No I18N
            {
                data.put("SUBTYPE","1");
            }else if("logout".equals(action) && "Success".equals(status)){
                data.put("SUBTYPE","2");
            }else if("login".equals(action) && "Failed".equals(status)){
                data.put("SUBTYPE","3");
            } else if(!"login".equals(action) && !"logout".equals(action)){
                data.put("SUBTYPE","4");
                data.put("FILENAME", action);
            }
        }
    }
}
