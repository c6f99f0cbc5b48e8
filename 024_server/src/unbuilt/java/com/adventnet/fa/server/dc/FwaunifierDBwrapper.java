/*
 * Holds two static lookup tables that rename firewall log field names to database column names.
 * DBNAMESVSLOGNAMES is filled entry by entry in the first static initializer, and many log
 * spellings collapse to one column: "src", "srcip", "laddr" and "rem_ip" all give SRC.
 * NETSCREENDBVSNAMES is built in the second initializer by pairing two parallel arrays index by
 * index. Both tables are filled once at class load and are public and mutable, so every caller
 * shares the same contents and sees any later put. Hashtable rejects null keys and values.
 */
package com.adventnet.fa.server.dc;

import java.util.Hashtable;

// Maps the field names found in the logs to the db table column names
// or the value is populated directly to the hash table

public final class FwaunifierDBwrapper extends Hashtable<String, String> {

    /**
     * Keyed by the lowercase log field name and valued by the column name. A key that is put twice
     * keeps the last value, because Hashtable.put replaces it; "arg" is put at two places with the
     * same value, so its entry ends up unchanged.
     */
    public static final Hashtable<String, String> DBNAMESVSLOGNAMES = new Hashtable<String, String>();
    /**
     * Filled only from netscreenkeys and netscreenValues. Unlike the general table, "proto" here
     * gives PROTOCOL rather than PROTO, and "policy_id" gives RULE.
     */
    public static final Hashtable<String, String> NETSCREENDBVSNAMES = new Hashtable<String, String>();
    /**
     * Keys may contain spaces, such as "src zone". A new key needs its column at the same index in
     * netscreenValues, or the pairing in the second static block shifts every later entry.
     */
    static String[] netscreenkeys = new String[]{"device_id", "action", "src", "src_port", "dst_port",
                                                 "policy_id", "dst", "proto", "service", "arg", "duration",
                                                 "sent", "rcvd", "src zone", "dst zone", "msg", "start_time", "reason"
                                                };
    /**
     * Entry i is the column for netscreenkeys[i]. "service" and "proto" both give PROTOCOL.
     */
    static String[] netscreenValues = new String[]{"FW", "STATUS", "SRC", "SRC_PORT", "DEST_PORT",
                                                   "RULE", "DEST", "PROTOCOL", "PROTOCOL", "REQUEST", "DURATION",
                                                   "SENT", "RECEIVED", "SRC_INTERFACE", "DST_INTERFACE",
                                                   "MSG", "START_TIME", "REASON"
                                                  };
    static {

        DBNAMESVSLOGNAMES.put("time", "TIME");
        DBNAMESVSLOGNAMES.put("date", "DATE");
        DBNAMESVSLOGNAMES.put("fw_type", "FW_TYPE");
        DBNAMESVSLOGNAMES.put("devname", "FW_NAME");
        // Four device-id spellings (devid, fw, device_id, machine_id) all land in the FW column,
        // while devname goes to FW_NAME.
        DBNAMESVSLOGNAMES.put("devid", "FW");
        DBNAMESVSLOGNAMES.put("fw", "FW");
        DBNAMESVSLOGNAMES.put("device_id", "FW");
        DBNAMESVSLOGNAMES.put("machine_id", "FW");
        DBNAMESVSLOGNAMES.put("status", "STATUS");
        DBNAMESVSLOGNAMES.put("arg", "REQUEST");
        DBNAMESVSLOGNAMES.put("source", "SRC");
        DBNAMESVSLOGNAMES.put("src", "SRC");
        DBNAMESVSLOGNAMES.put("src_ip", "SRC");
        DBNAMESVSLOGNAMES.put("srcip", "SRC");
        DBNAMESVSLOGNAMES.put("laddr", "SRC");
        DBNAMESVSLOGNAMES.put("remote_ip", "SRC");
        DBNAMESVSLOGNAMES.put("remote", "SRC");
        DBNAMESVSLOGNAMES.put("rem_ip", "SRC");
        DBNAMESVSLOGNAMES.put("srcname", "SRCNAME");
        DBNAMESVSLOGNAMES.put("src_port", "SRC_PORT");
        DBNAMESVSLOGNAMES.put("sport", "SRC_PORT");
        DBNAMESVSLOGNAMES.put("srcport", "SRC_PORT");
        DBNAMESVSLOGNAMES.put("rem_port", "SRC_PORT");
        DBNAMESVSLOGNAMES.put("dst", "DEST");
        DBNAMESVSLOGNAMES.put("dst_ip", "DEST");
        DBNAMESVSLOGNAMES.put("dstip", "DEST");
        DBNAMESVSLOGNAMES.put("dst_host", "DEST");
        DBNAMESVSLOGNAMES.put("local", "DEST");
        DBNAMESVSLOGNAMES.put("loc_ip", "DEST");
        DBNAMESVSLOGNAMES.put("hostname", "DEST_NAME");
        DBNAMESVSLOGNAMES.put("dstname","DEST_NAME");
        DBNAMESVSLOGNAMES.put("dst_port", "DEST_PORT");
        DBNAMESVSLOGNAMES.put("dstport","DEST_PORT");
        DBNAMESVSLOGNAMES.put("loc_port", "DEST_PORT");
        // service and proto go to different columns in this table: service to PROTOCOL and proto
        // to PROTO.
        DBNAMESVSLOGNAMES.put("service", "PROTOCOL");
        DBNAMESVSLOGNAMES.put("proto", "PROTO");
        DBNAMESVSLOGNAMES.put("result", "RESULT");
        DBNAMESVSLOGNAMES.put("dur", "DURATION");
        DBNAMESVSLOGNAMES.put("cdur", "DURATION");
        DBNAMESVSLOGNAMES.put("duration", "DURATION");
        DBNAMESVSLOGNAMES.put("rule", "RULE");
        DBNAMESVSLOGNAMES.put("policyid", "RULE");
        DBNAMESVSLOGNAMES.put("rule_id", "RULE");
        DBNAMESVSLOGNAMES.put("ruleid", "RULE");
        DBNAMESVSLOGNAMES.put("bytes", "BYTES");
        DBNAMESVSLOGNAMES.put("sent", "SENT");
        DBNAMESVSLOGNAMES.put("sentbyte", "SENT");
        DBNAMESVSLOGNAMES.put("rcvd", "RECEIVED");
        DBNAMESVSLOGNAMES.put("rcvdbyte", "RECEIVED");
        DBNAMESVSLOGNAMES.put("sent_pkt", "SENT_PKT");
        DBNAMESVSLOGNAMES.put("sentpkt", "SENT_PKT");
        DBNAMESVSLOGNAMES.put("rcvd_pkt", "RECEIVED_PKT");
        DBNAMESVSLOGNAMES.put("rcvdpkt", "RECEIVED_PKT");
        DBNAMESVSLOGNAMES.put("src_int", "SRC_INTERFACE");
        DBNAMESVSLOGNAMES.put("sintf", "SRC_INTERFACE");
        DBNAMESVSLOGNAMES.put("srcifname", "SRC_INTERFACE");
        DBNAMESVSLOGNAMES.put("srcintf", "SRC_INTERFACE");
        DBNAMESVSLOGNAMES.put("dst_int", "DST_INTERFACE");
        DBNAMESVSLOGNAMES.put("dintf", "DST_INTERFACE");
        DBNAMESVSLOGNAMES.put("dstifname", "DST_INTERFACE");
        DBNAMESVSLOGNAMES.put("dstintf", "DST_INTERFACE");
        DBNAMESVSLOGNAMES.put("user", "USERNAME");
        DBNAMESVSLOGNAMES.put("usr", "USERNAME");
        DBNAMESVSLOGNAMES.put("xauth_user", "USERNAME");
        DBNAMESVSLOGNAMES.put("subtype", "LOG_TYPE");
        DBNAMESVSLOGNAMES.put("level", "PRIORITY");
        DBNAMESVSLOGNAMES.put("pri", "PRIORITY");
        DBNAMESVSLOGNAMES.put("vd","VDOM");
        DBNAMESVSLOGNAMES.put("vpn", "VPN");
        DBNAMESVSLOGNAMES.put("vpn_tunnel", "VPN");
        DBNAMESVSLOGNAMES.put("from", "FROM_EMAIL");
        DBNAMESVSLOGNAMES.put("to", "TO_EMAIL");
        DBNAMESVSLOGNAMES.put("subject", "EMAIL_SUBJECT");
        DBNAMESVSLOGNAMES.put("file", "FILENAME");
        DBNAMESVSLOGNAMES.put("msg", "MSG");
        DBNAMESVSLOGNAMES.put("action", "ACTION");
        DBNAMESVSLOGNAMES.put("url", "REQUEST");
        DBNAMESVSLOGNAMES.put("arg", "REQUEST");
        DBNAMESVSLOGNAMES.put("cat_desc", "CATEGORY");
        DBNAMESVSLOGNAMES.put("category", "CATEGORY");
        DBNAMESVSLOGNAMES.put("cat_site", "CATEGORY");
        DBNAMESVSLOGNAMES.put("catdesc", "CATEGORY");
        DBNAMESVSLOGNAMES.put("tran_ip", "TRAN_IP");
        DBNAMESVSLOGNAMES.put("assigned", "TRAN_IP");
        DBNAMESVSLOGNAMES.put("tunnel_id", "TUNNEL_ID");
        DBNAMESVSLOGNAMES.put("appid", "APPID");
        // Here the columns do not follow the key names: app goes to TRAN_PORT, app_cat and appcat
        // go to POLICY_ID, and tran_port itself goes to DUMMY. When tracing where a field is
        // stored, match on the value, not the key.
        DBNAMESVSLOGNAMES.put("app", "TRAN_PORT");
        DBNAMESVSLOGNAMES.put("app_cat", "POLICY_ID");
        DBNAMESVSLOGNAMES.put("appcat", "POLICY_ID");
        DBNAMESVSLOGNAMES.put("log_format", "LOG_FORMAT");
        DBNAMESVSLOGNAMES.put("src_country", "SRC_CNTRY");
        DBNAMESVSLOGNAMES.put("srccountry", "SRC_CNTRY");
        DBNAMESVSLOGNAMES.put("dst_country", "DST_CNTRY");
        DBNAMESVSLOGNAMES.put("dstcountry", "DST_CNTRY");
        DBNAMESVSLOGNAMES.put("tran_port", "DUMMY");
        DBNAMESVSLOGNAMES.put("alert_type", "ALERT_TYPE");
        // Similar keys differ: attack, attack_id and attackname give ATTACK, but attack_name gives
        // ATTACK_NAME and alert_desc its own column.
        DBNAMESVSLOGNAMES.put("alert_desc", "ARKOON_ATTACK");
        DBNAMESVSLOGNAMES.put("attack", "ATTACK");
        DBNAMESVSLOGNAMES.put("attack_id", "ATTACK");
        DBNAMESVSLOGNAMES.put("attack_name", "ATTACK_NAME");
		DBNAMESVSLOGNAMES.put("attackname", "ATTACK");
        DBNAMESVSLOGNAMES.put("virus", "VIRUS");
        DBNAMESVSLOGNAMES.put("type", "RECORD_TYPE");
        DBNAMESVSLOGNAMES.put("vpnpolicy", "VPNPOLICY");
        DBNAMESVSLOGNAMES.put("m", "M");
        DBNAMESVSLOGNAMES.put("sn", "SN");
        // NSM UNIFIER
    }
    static {
        // Static initializers run in textual order, so the arrays are assigned before this loop.
        // The loop is bounded by netscreenkeys.length, so netscreenValues must be at least as
        // long; both hold 18 entries. Example: i = 13 pairs "src zone" with SRC_INTERFACE.
        for (int i = 0; i < netscreenkeys.length; i++) {
            NETSCREENDBVSNAMES.put(netscreenkeys[i], netscreenValues[i]);
        }
    }



}
