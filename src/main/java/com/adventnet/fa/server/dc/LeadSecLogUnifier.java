/*
 * Turns one parsed LeadSec firewall record into the unified record, building on WELFLogUnifier and
 * rewriting the same Hashtable. Records from the "security_option" and "webui" modules are dropped
 * by returning null. When no STATUS is given, a numeric policy id decides between deny and permit,
 * and checkStatus then turns DROP or deny into a flagged deny. TIME is rewritten as a formatted
 * string, and the numeric IP protocol is turned into a protocol name before the parent's own
 * protocol check runs.
 */
package com.adventnet.fa.server.dc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Logger;

public class LeadSecLogUnifier extends WELFLogUnifier {

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(LeadSecLogUnifier.class.getName());
    private static final Integer TYPE = new Integer(14);
    String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
    /**
     * IP protocol numbers as strings (17, 6, 1) to protocol names, filled by the constructor.
     */
    private HashMap l3ProtocolMap = new HashMap();

    public LeadSecLogUnifier() {
        l3ProtocolMap.put("17", "udp");
        l3ProtocolMap.put("6", "tcp");
        l3ProtocolMap.put("1", "icmp");
    }

   
    @Override
	public Hashtable unifyData(String host, Hashtable data) {
        String module = (String) data.get("MODULE");
        if ("security_option".equals(module) || "webui".equals(module)) {
            return null;  // logs of these modules are ignored
        }
        String policyId = (String) data.get("RULE");
        String status = (String) data.get("STATUS");
        // Only a RULE that starts with a digit and parses as an int is treated as a numeric policy id.
        boolean isPolicyIdInt = (!(policyId == null || "".equals(policyId))) ? Character.isDigit(policyId.charAt(0)) && isIntValue(policyId) : false;

        // Without STATUS, policy ids up to 50 mean deny and higher ones mean permit: RULE "30"
        // gives status "deny", which checkStatus writes to STATUS with "li", while RULE "51" gives
        // STATUS "permit".
        if (policyId != null && !"".equals(policyId) && isPolicyIdInt && status == null) {
            int policy = Integer.parseInt(policyId);
            if (policy <= 50) {
                data.put("li", "1");
                data.put("status", "deny");
                status = "deny";
            } else{
                status = "permit";
                data.put("STATUS", status);
            }
        }
        // An internal destination, when present, replaces both DEST and DEST_NAME.
        if (data.get("INT_DEST") != null) {
            data.put("DEST", data.get("INT_DEST"));
            data.put("DEST_NAME", data.get("INT_DEST_NAME"));
        }
        handleTime(data);
        checkStatus(status, data);
        checkForAttack(data);
        // Runs after checkStatus, which only rewrites DROP and deny, so an "add" or "set" STATUS
        // is still there to test.
        checkForPolicyAddition(data);
        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);
        String[] strToInt = {"SRC_PORT", "DEST_PORT"};
        strToInt(strToInt, data);
        String[] strToLong = {"SENT", "RECEIVED", "DURATION"};
        strToLong(strToLong, data);
        data.put("FW_TYPE", "LeadSec Firewall");
        data.put("LOG_FORMAT", "LeadSec Native Format");
        checkProtocolSyntax(data);
        checkArgument(data);
        checkPriority(data);
        return data;
    }

     /**
      * Removes the source and destination keys from the log details
      * when the activity is an "add" or "set".
      *
     * @param data : Leadsec Log details
      */
     private void checkForPolicyAddition(Hashtable data) {
        // The test ignores case, so "ADD" and "Set" also clear the addresses.
        String act = (String) data.get("STATUS");

        if ("add".equalsIgnoreCase(act) || "set".equalsIgnoreCase(act)) {
            String[] keys = {"SRC", "SRC_NAME", "DEST", "DEST_NAME"};
            for (int i = 0, size = keys.length; i < size; i++) {
                data.remove(keys[i]);
            }
        }

    }

    @Override
    public void checkProtocolSyntax(Hashtable data) {
        String l3Proto = (String) data.get("L3_PROTOCOL");
        if (l3Proto != null) {
            // Protocol 47 only sets PROTOCOL to "gre" and leaves L3_PROTOCOL as the number; other
            // values are converted by getStringL3Protocol and prefixed with DEST_PORT when
            // present, as in "443/" followed by the name.
            if (l3Proto.equals("47")) {
                data.put("PROTOCOL", "gre");
            } else {
                l3Proto = getStringL3Protocol(l3Proto);
                data.put("L3_PROTOCOL", l3Proto);
                Object destPort = data.get("DEST_PORT");
                if (destPort != null) {
                    l3Proto = destPort.toString() + "/" + l3Proto;
                }
                data.put("PROTOCOL", l3Proto);
            }
        }
        // The parent's check runs last, on the PROTOCOL value built here.
        super.checkProtocolSyntax(data);
    }

    /**
     * A missing, empty or unparsable TIME becomes the current time; the result is stored as a
     * "yyyy-MM-dd HH:mm:ss" string, not a Date.
     */
    private void handleTime(Hashtable data) {
        Date finalDate = null;
        String time = (String) data.get("TIME");
        try {
            if ((time == null) || "".equals(time)) {
                finalDate = new Date();
            } else {
                SimpleDateFormat leadSecFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                finalDate = leadSecFormat.parse(time);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            finalDate = new Date();
        }
        SimpleDateFormat fwaFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time = fwaFormat.format(finalDate);
        data.put("TIME", time);
    }

    private void checkStatus(String status, Hashtable data) {
        if (status == null && "".equals(status)) {
            return;
        }
        // "DROP" and "deny" both become "deny" with "li"; any other status, including null, leaves
        // the record unchanged.
        if ("DROP".equals(status) || "deny".equals(status)) {
            data.put("li", "1");
            data.put("STATUS", "deny");
        }
    }

    /**
     * Lets unifyData call parseInt without an exception: a RULE like "99999999999" overflows int
     * and yields false.
     */
    private static boolean isIntValue(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void checkForAttack(Hashtable data) {
        String module = (String) data.get("MODULE");
        // A record from the "acm" module, in any case, is tagged as an attack and given "li".
        if ("acm".equalsIgnoreCase(module)) {
            data.put("li", "1");
            data.put("RECORD_TYPE", "attack");

        }
    }
}
