package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.logging.Logger;

/**
 * Unifies Juniper IDP logs.
 * @see com.adventnet.fa.server.dc.WELFLogUnifier
 */
public class JuniperIDPLogUnifier extends WELFLogUnifier {
    private static final Logger LOGGER = Logger.getLogger(JuniperIDPLogUnifier.class.getName());
    
    private static final Integer TYPE = new Integer(1);

    /**
     * Log date format
     */
    String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
    
    /**
     * Flag to denote if sensors are to be added as resource
     */
    private boolean addSensorAsResource = false;
    
    /**
     * Default constructor. Reads the system property for sensor/resource
     */
    public JuniperIDPLogUnifier() {
        // Defaults to true when the property is unset; any value other than "true"
        // (case-insensitive) disables it.
        this.addSensorAsResource = Boolean.valueOf(System.getProperty("addSensorAsResource", "true"));
    }

    /**
     * Unifies the <code>data</code> and returns the unified <code>Hashtable</code>
     * @param host source host ip
     * @param data parsed data key-vals.
     * @return the unified data, or null if the log could not be processed.
     */
    @Override
    public Hashtable unifyData(String host, Hashtable data)
    {
        // The "logsource" value "s" marks a sensor log, which is taken as already keyed and skips
        // the comma-split remapping in populateEntries.
        String source = (String) data.get("logsource");
        boolean isSensorLog = "s".equals(source);
        
        if(!isSensorLog) {
            // Replaces data with a fresh table, so keys of the incoming table that are not column
            // indexes or OPEN_ entries are dropped here.
            data = populateEntries(data, host);
        }
        if(data == null) {
            System.out.println("WARNING: Unable to process the log. Returning null !!");
            return null;
        }
        data.put("FW_TYPE","Juniper IDP"); /* NO I18N */
        data.put("FW",host); /* NO I18N */
        data.put("rtype",TYPE); /* NO I18N */
        data.put("SYSLOGIP",host); /* NO I18N */
        data.put("LOG_FORMAT","Juniper Native Syslog"); /* NO I18N */
        
        String sensor = (String)data.get("SENSOR_NAME");
        String sensorIP = (String)data.get("SENSOR_IP");
        // An empty or missing sensor name falls back to the sensor IP, which may itself be null.
        sensor = ((sensor != null) && !"".equals(sensor)) ? sensor : sensorIP;
        
        // Only remapped logs are re-homed to the sensor; FW keeps the syslog host when the
        // property is false or no sensor is known.
        if(!isSensorLog && addSensorAsResource && (sensor != null)) {
            data.put("FW", sensor); /* NO I18N */
        }
        
        /*Check if the syslog record is an mgmt record*/
        this.checkForMgmtRecords(data);
        /*Check if src interface and dst interface are equal*/
        this.checkSrcDstInterfaces(data, "FW"); /* NO I18N */
        
        // Order matters: the rule and time are built from raw strings before the numeric
        // conversions, and updateProtocol needs DEST_PORT already converted.
        this.updateRule(data);
        this.updateTime(data);
        this.checkPriority(data);
        
        this.updateStatus(data);
        
        String[] strToInt = {"SRC_PORT","DEST_PORT","EVENT_TYPE"}; /* NO I18N*/
        this.strToInt(strToInt,data);
        String[] strToLong = {"SENT","RECEIVED","DURATION","SENT_PKT","RECEIVED_PKT","TRAN_PORT","STATUS_CODE","POLICY_ID"}; /* NO I18N*/
        this.strToLong(strToLong, data);
        this.updateProtocol(data);
        
        return data;
    }
    
    /**
     * Populate values for given field keys.
     * @param passedData parsed value to be unified.
     * @param host
     * @return Hashtable containing unified data.
     */
    private Hashtable populateEntries(Hashtable passedData, String host) {
        // The raw record under "log" is a comma-separated line; each other String value in
        // passedData is taken as the column index of its field.
        String log = (String)passedData.get("log"); /* NO I18N */
        if(log == null) {
            return null;
        }
        // A field containing a comma shifts later columns, so indexes only hold for records
        // without embedded commas.
        String[] attributes = log.split(","); /* NO I18N */
        int size = attributes.length;
        Hashtable myData = new Hashtable();
        myData.put("FORMAT_ID", passedData.get("FORMAT_ID"));
        myData.put("SYSLOG_SERVER", passedData.get("SYSLOG_SERVER"));
        Iterator itr = passedData.keySet().iterator();
        String key;
        Object val;
        while(itr.hasNext()) {
            key = (String)itr.next();
            val = passedData.get(key);
            if(!(val instanceof String)) {
                continue;
            }
            String value = null;
            try {
                // OPEN_ keys carry literal values: "OPEN_USER" with value "x" becomes "USER" =
                // "x", bypassing index lookup and trimming.
                if(key.startsWith("OPEN_")) {
                    String newKey = key.substring(5, key.length());
                    myData.put(newKey, passedData.get(key));
                    continue;
                }
                int index = Integer.parseInt((String)val);
                // Negative indexes are not checked here and raise ArrayIndexOutOfBoundsException,
                // which this catch does not handle.
                if(index >= size) {
                    System.out.println("WARNING: JuniperIDPLogUnifier Unable to obtain value for "+key);
                    continue;
                }
                value = attributes[index];
                // Empty columns and the literal "(NULL)" leave the key absent rather than storing
                // a placeholder.
                if((value == null) || "".equals(value) || ("(NULL)").equals(value.trim())) {
                    continue;
                }
                myData.put(key, value.trim());
            } catch(NumberFormatException nfe) {
                // value is always null when parseInt fails, so a non-numeric, non-OPEN_ mapping is
                // always skipped.
                if((value == null) || "".equals(value) || ("(NULL)").equals(value.trim())) {
                    continue;
                }
                myData.put(key, value);
            }
        }
        return myData;
    }

    /**
     * Update the protocol values.
     * @param data
     */
    private void updateProtocol(Hashtable data) {
        String protocol = (String)data.get("PROTOCOL"); /* NO I18N */
        Object dstPortValue = data.get("DEST_PORT"); /* NO I18N */
        String dst_port = (dstPortValue == null) ? null : dstPortValue.toString();
        if((protocol == null) || "".equals(protocol) || (dst_port == null) || "".equals(dst_port)) {
            return;
        }
        // Produces "tcp/80" from protocol "tcp" and destination port 80; nothing is changed if
        // either part is missing or empty.
        String proto = protocol.trim()+"/"+dst_port.trim();
        data.put("PROTOCOL", proto);
        super.checkProtocolSyntax(data);
    }

    /**
     * Update the status values.
     * @param data
     */
    private void updateStatus(Hashtable data) {
        this.handleAllowedStatus(data);
        String status = (String)data.get("STATUS"); /* NO I18N */
        if((status == null) || "".equals(status)) {
            return;
        }
        // "dismiss" is reported as "deny"; handleAllowedStatus runs first on the original value.
        status = "dismiss".equals(status) ? "deny" : status;
        data.put("STATUS", status);
    }

    /**
     * Updates time based on the timestamp string in the <code>data</code>
     * @param data parsed value to be unified.
     */
    private void updateTime(Hashtable data) {
        String time = (String)data.get("TIME"); /* NO I18N */
        if((time == null) || "".equals(time)) {
            return;
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            data.put("TIME", new Timestamp(sdf.parse(time).getTime())); /* NO I18N */
        } catch(Exception exp) {
            exp.printStackTrace();
            // An unparseable time is replaced by the current time rather than left as a string.
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
        }
    }
    
    /**
     * Updates rule based on the <code>ruleBase</code> and <code>ruleNo</code> in the <code>data</code>
     * @param data parsed value to be unified.
     */

    private void updateRule(Hashtable data) {
        String ruleBase = (String)data.get("RULEBASE"); /* NO I18N */
        String ruleNo = (String)data.get("RULENO"); /* NO I18N */
        if((ruleBase == null) || (ruleNo == null)) {
            return;
        }
        // RULEBASE "main" and RULENO "5" give RULE "main-5"; both must be present.
        String rule = ruleBase + "-" + ruleNo;
        data.put("RULE", rule);
    }

    /**
     * Checks if the syslog record is a management record.
     * The <code>VIRUS</code> key is removed from the <code>data</code>
     * if it is a management record.
     * @param data parsed value to be unified.
     */
     private void checkForMgmtRecords(Hashtable data)
     {
         String category = (String)data.get("CATEGORY"); /* NO I18N */
         // Config-category records carry no virus information, so any VIRUS value is removed.
         if("Config".equals(category)) /* NO I18N */
         {
             data.remove("VIRUS"); /* NO I18N */
         }
     }
     
}
