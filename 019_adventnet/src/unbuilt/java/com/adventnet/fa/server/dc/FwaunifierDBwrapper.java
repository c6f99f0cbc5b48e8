/*
 * Holds two static lookup tables, built once when the class is initialised, that translate raw
 * firewall log field names into unified column names. DBNAMESVSLOGNAMES is a general alias table
 * in which many source spellings collapse onto one column; for example src, srcip, laddr and
 * remote all give SRC. NETSCREENDBVSNAMES is filled from two parallel arrays by position, and it
 * differs from the general table in places: action gives STATUS there but ACTION in the general
 * table. Both tables are public, mutable and shared by every caller.
 */
package com.adventnet.fa.server.dc;

import java.util.Hashtable;

/**
 * The class has no instance members of its own, so the lookup data lives only in the static tables
 * and not in instances.
 */
public final  class FwaunifierDBwrapper extends  Hashtable<String,String>
{

    /**
     * The shown keys are lower-case log field names, and several keys share one target, so a
     * column does not lead back to a single field. As a Hashtable it rejects null keys and values,
     * so every put below must stay non-null.
     */
    public static final Hashtable<String,String>  DBNAMESVSLOGNAMES = new Hashtable<String,String>();
 
  //for NetScreen
    public static final Hashtable<String,String>  NETSCREENDBVSNAMES = new Hashtable<String,String>();

    /**
     * These keys are paired by index with netscreenValues, so the key at position i maps to the
     * value at position i. Both arrays hold 18 entries. Adding, removing or reordering an entry in
     * one array without the other shifts every later mapping. Keys may contain spaces, as in src
     * zone.
     */
    static String[] netscreenkeys = {
            "device_id",
            "action",
            "src",
            "src_port",
            "dst_port",
            "policy_id",
            "dst",
            "proto",
            "service",
            "arg",
            "duration",
            "sent",
            "rcvd",
            "src zone",
            "dst zone",
            "msg",
            "start_time",
            "reason",
     
     };
             
      
      /**
       * Both proto and service land on PROTOCOL here, whereas the general table sends proto to
       * PROTO.
       */
      static String[] netscreenValues = {
              "FW",
              "STATUS",
              "SRC",
              "SRC_PORT",
              "DEST_PORT",
              "RULE",
              "DEST",
              "PROTOCOL",
              "PROTOCOL",
              "REQUEST",
              "DURATION",
              "SENT",
              "RECEIVED",
              "SRC_INTERFACE",
              "DST_INTERFACE",
              "MSG",
              "START_TIME",
              "REASON",
      } ;

    /**
     * Java runs static initialisers in textual order, so this block runs after the arrays above
     * are set. The arrays must stay declared before this block, or the loop would read null.
     */
    static
    {
            DBNAMESVSLOGNAMES.put("time", "TIME");
            DBNAMESVSLOGNAMES.put("date", "DATE");
            DBNAMESVSLOGNAMES.put("fw_type", "FW_TYPE");
            DBNAMESVSLOGNAMES.put("devname", "FW_NAME");
            DBNAMESVSLOGNAMES.put("devid", "FW");
            DBNAMESVSLOGNAMES.put("fw", "FW");
            DBNAMESVSLOGNAMES.put("device_id", "FW");
            DBNAMESVSLOGNAMES.put("machine_id", "FW");
            DBNAMESVSLOGNAMES.put("status", "STATUS");
            // When a key is put twice, Hashtable.put replaces the entry, so the later line decides
            // the mapping; arg is put again below with the same value.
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
            DBNAMESVSLOGNAMES.put("dstname", "DEST_NAME");
            DBNAMESVSLOGNAMES.put("dst_port", "DEST_PORT");
            DBNAMESVSLOGNAMES.put("dstport", "DEST_PORT");
            DBNAMESVSLOGNAMES.put("loc_port", "DEST_PORT");
            // service and proto map to different columns, PROTOCOL and PROTO, so a record carrying
            // both keeps them apart.
            DBNAMESVSLOGNAMES.put("service", "PROTOCOL");
            DBNAMESVSLOGNAMES.put("proto", "PROTO");
            DBNAMESVSLOGNAMES.put("result", "RESULT");
            DBNAMESVSLOGNAMES.put("dur", "DURATION");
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
            DBNAMESVSLOGNAMES.put("vd", "VDOM");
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
            DBNAMESVSLOGNAMES.put("alert_desc", "ARKOON_ATTACK");
            DBNAMESVSLOGNAMES.put("attack", "ATTACK");
            DBNAMESVSLOGNAMES.put("attack_id", "ATTACK");
            DBNAMESVSLOGNAMES.put("attack_name", "ATTACK_NAME");
            DBNAMESVSLOGNAMES.put("attackname", "ATTACK");
            DBNAMESVSLOGNAMES.put("virus", "VIRUS");
            DBNAMESVSLOGNAMES.put("type", "RECORD_TYPE");
            DBNAMESVSLOGNAMES.put("vpnpolicy", "VPNPOLICY");
            DBNAMESVSLOGNAMES.put("sm", "SM");
            DBNAMESVSLOGNAMES.put("sn", "SN");

        // The loop bound comes from netscreenkeys, so netscreenValues must be at least as long.
        // Otherwise class initialisation fails with an ArrayIndexOutOfBoundsException.
        for(int  i =0;i < netscreenkeys.length ;i++)
            FwaunifierDBwrapper.NETSCREENDBVSNAMES.put(FwaunifierDBwrapper.netscreenkeys[i], FwaunifierDBwrapper.netscreenValues[i]);       
    }

}
