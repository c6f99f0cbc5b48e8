/*
 * Static lookup tables that map raw log field names to unified column names, all filled once by
 * the static initializer when the class loads. DBNAMESVSLOGNAMES is the general table, where many
 * aliases fold onto one column. NETSCREENDBVSNAMES is built from two parallel arrays matched by
 * index, and CHECKPOINTFWLOGFIELDS is built from key/column pairs. Keys are matched exactly, case
 * included. A later put of the same key replaces the earlier value, so each table keeps one column
 * per raw name.
 */
package com.adventnet.fa.server.dc;

import java.util.Hashtable;

public final class FwaunifierDBwrapper extends Hashtable<String, String> {
	public static final Hashtable<String, String> DBNAMESVSLOGNAMES = new Hashtable<String, String>();
	public static final Hashtable<String, String> NETSCREENDBVSNAMES = new Hashtable<String, String>();
	// Check Point Log Exporter (CEF) field names, lower case, to the columns CheckpointCEFLogUnifier reads
	public static final Hashtable<String, String> CHECKPOINTFWLOGFIELDS = new Hashtable<String, String>();

	/**
	 * The two arrays are parallel: the key at index i maps to the value at index i, so "rcvd" at
	 * index 12 maps to "RECEIVED". They must keep the same order, and the fill loop is bounded by
	 * this array's length. In this table both "proto" and "service" map to PROTOCOL.
	 */
	static String[] netscreenkeys = { "device_id", "action", "src", "src_port",
			"dst_port", "policy_id", "dst", "proto", "service", "arg",
			"duration", "sent", "rcvd", "src zone", "dst zone", "msg",
			"start_time", "reason" };
	static String[] netscreenValues = { "FW", "STATUS", "SRC", "SRC_PORT",
			"DEST_PORT", "RULE", "DEST", "PROTOCOL", "PROTOCOL", "REQUEST",
			"DURATION", "SENT", "RECEIVED", "SRC_INTERFACE", "DST_INTERFACE",
			"MSG", "START_TIME", "REASON" };
	static {
		// Maps raw log field names to unified column names
		DBNAMESVSLOGNAMES.put("time", "TIME");
		DBNAMESVSLOGNAMES.put("date", "DATE");
		DBNAMESVSLOGNAMES.put("fw_type", "FW_TYPE");
		DBNAMESVSLOGNAMES.put("devname", "FW_NAME");
		// Every device identifier alias lands in the single FW column.
		DBNAMESVSLOGNAMES.put("devid", "FW");
		DBNAMESVSLOGNAMES.put("fw", "FW");
		DBNAMESVSLOGNAMES.put("device_id", "FW");
        DBNAMESVSLOGNAMES.put("machine_id", "FW");
		DBNAMESVSLOGNAMES.put("status", "STATUS");
		DBNAMESVSLOGNAMES.put("arg", "REQUEST");
		// Source address aliases, including the remote-side names, all fold into SRC. The
		// local-side names further down fold into DEST.
		DBNAMESVSLOGNAMES.put("source", "SRC");
		DBNAMESVSLOGNAMES.put("src", "SRC");
		DBNAMESVSLOGNAMES.put("src_ip", "SRC");
		DBNAMESVSLOGNAMES.put("srcip", "SRC");
		DBNAMESVSLOGNAMES.put("laddr", "SRC");
		DBNAMESVSLOGNAMES.put("remote_ip", "SRC");
		DBNAMESVSLOGNAMES.put("remote", "SRC");
		DBNAMESVSLOGNAMES.put("remip", "SRC");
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
        // In the general table, "service" goes to PROTOCOL, "proto" to PROTO and "protocol" to
        // L3_PROTOCOL, so these three raw names fill three different columns.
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
		DBNAMESVSLOGNAMES.put("rule-name", "RULE");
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
		// Both "subtype" and "log_type" fill LOG_TYPE, while "log_subtype" fills ACTION instead.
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
		// "arg" is put a second time with the same column, so its entry is unchanged.
		DBNAMESVSLOGNAMES.put("arg", "REQUEST");
		DBNAMESVSLOGNAMES.put("cat_desc", "CATEGORY");
		DBNAMESVSLOGNAMES.put("category", "CATEGORY");
		DBNAMESVSLOGNAMES.put("cat_site", "CATEGORY");
		DBNAMESVSLOGNAMES.put("catdesc", "CATEGORY");


		DBNAMESVSLOGNAMES.put("tran_ip", "TRAN_IP");
		DBNAMESVSLOGNAMES.put("assigned", "TRAN_IP");
		DBNAMESVSLOGNAMES.put("tunnel_id", "TUNNEL_ID");
		DBNAMESVSLOGNAMES.put("tunnelid", "TUNNEL_ID");
		DBNAMESVSLOGNAMES.put("appid", "APPID");
		// Application names are stored in TRAN_PORT and application categories in POLICY_ID. The
		// longer "application" and "application_category" aliases below use the same columns, so
		// the two groups must change together.
		DBNAMESVSLOGNAMES.put("app", "TRAN_PORT");
		DBNAMESVSLOGNAMES.put("app_cat", "POLICY_ID");
		DBNAMESVSLOGNAMES.put("appcat", "POLICY_ID");
		DBNAMESVSLOGNAMES.put("log_format", "LOG_FORMAT");
		DBNAMESVSLOGNAMES.put("src_country", "SRC_CNTRY");
		DBNAMESVSLOGNAMES.put("srccountry", "SRC_CNTRY");
		DBNAMESVSLOGNAMES.put("dst_country", "DST_CNTRY");
		DBNAMESVSLOGNAMES.put("dstcountry", "DST_CNTRY");
		// "tran_port" goes to DUMMY, not TRAN_PORT; TRAN_PORT is filled only by the application
		// aliases.
		DBNAMESVSLOGNAMES.put("tran_port", "DUMMY");
		
		DBNAMESVSLOGNAMES.put("alert_type", "ALERT_TYPE");
		DBNAMESVSLOGNAMES.put("alert_desc", "ARKOON_ATTACK");
		DBNAMESVSLOGNAMES.put("attack", "ATTACK");
		DBNAMESVSLOGNAMES.put("attack_id", "ATTACK");
		// "attack_name" fills ATTACK_NAME, while "attackname" without the underscore fills ATTACK.
		DBNAMESVSLOGNAMES.put("attack_name", "ATTACK_NAME");
		DBNAMESVSLOGNAMES.put("attackname", "ATTACK");



		DBNAMESVSLOGNAMES.put("virus", "VIRUS");
		// "type" fills RECORD_TYPE, the column whose "mgmt" value handleStatus in HuaweiUnifier
		// tests.
		DBNAMESVSLOGNAMES.put("type", "RECORD_TYPE");
		DBNAMESVSLOGNAMES.put("vpnpolicy", "VPNPOLICY");
		DBNAMESVSLOGNAMES.put("m", "M");
		DBNAMESVSLOGNAMES.put("ui", "UI");
		DBNAMESVSLOGNAMES.put("logdesc", "LOGDESC");
		DBNAMESVSLOGNAMES.put("sn", "SN");
		DBNAMESVSLOGNAMES.put("tunnel_ip", "TUNNELIP");
		DBNAMESVSLOGNAMES.put("tunnelip", "TUNNELIP");
		DBNAMESVSLOGNAMES.put("transip", "TRAN_IP");
		DBNAMESVSLOGNAMES.put("group", "GROUP_VPN");
		DBNAMESVSLOGNAMES.put("log_type", "LOG_TYPE");
		DBNAMESVSLOGNAMES.put("priority", "PRIORITY");
		// "log_subtype" joins "action" in the ACTION column.
		DBNAMESVSLOGNAMES.put("log_subtype", "ACTION");
		DBNAMESVSLOGNAMES.put("fw_rule_id", "RULE");
		DBNAMESVSLOGNAMES.put("protocol", "L3_PROTOCOL");
		DBNAMESVSLOGNAMES.put("sent_bytes", "SENT");
		DBNAMESVSLOGNAMES.put("recv_bytes", "RECEIVED");
		DBNAMESVSLOGNAMES.put("user_name", "USERNAME");
		DBNAMESVSLOGNAMES.put("filename","FILENAME");
		DBNAMESVSLOGNAMES.put("spamaction","SPAM");
		DBNAMESVSLOGNAMES.put("signature_msg", "ATTACK");
		DBNAMESVSLOGNAMES.put("log_component", "LOG_COMP");
		DBNAMESVSLOGNAMES.put("message", "MSG");
		DBNAMESVSLOGNAMES.put("connevent", "CTYPE");
		// This key is mixed case, unlike the others, so only a raw name with exactly this case
		// matches it.
		DBNAMESVSLOGNAMES.put("Spam_Policy_Name", "RULE");
		DBNAMESVSLOGNAMES.put("from_email_address","FROM_EMAIL");
		DBNAMESVSLOGNAMES.put("to_email_address","TO_EMAIL");
		DBNAMESVSLOGNAMES.put("email_subject","EMAIL_SUBJECT");
		DBNAMESVSLOGNAMES.put("in_interface","SRC_INTERFACE");
		DBNAMESVSLOGNAMES.put("out_interface","DST_INTERFACE");
		DBNAMESVSLOGNAMES.put("application","TRAN_PORT");
		DBNAMESVSLOGNAMES.put("application_category","POLICY_ID");

		DBNAMESVSLOGNAMES.put("timezone", "TZ");




		// Each inner pair is a raw key followed by its column. Here "proto" maps to L3_PROTOCOL,
		// unlike PROTO in the general table, and "rt" fills TIME_IN_MILLISEC. Both "appi_name" and
		// "protection_name" fill APP_ATTACK_VALUE.
		String[][] checkpoint = { {"rt", "TIME_IN_MILLISEC"}, {"origin", "FW"}, {"src", "SRC"}, {"dst", "DEST"},
				{"spt", "SRC_PORT"}, {"dpt", "DEST_PORT"}, {"proto", "L3_PROTOCOL"}, {"act", "STATUS"}, {"cs2", "RULE"},
				{"msg", "MSG"}, {"duration", "DURATION"}, {"cn1label", "CN1LABEL"}, {"cn1", "CN1"}, {"out", "SENT"},
				{"in", "RECEIVED"}, {"suser", "USERNAME"}, {"administrator", "ADMIN_USER"}, {"operation", "ADMIN_OP"},
				{"audit_status", "ADMIN_STATUS"}, {"cp_gatewayname", "CP_GATEWAYNAME"}, {"identity_src", "VPN_IDENTITY"},
				{"vpn_feature_name", "VPN_CONFIG"}, {"community", "VPN_CAT"}, {"office_mode_ip", "TRAN_IP"},
				{"cat", "RECORD_TYPE"}, {"appi_name", "APP_ATTACK_VALUE"}, {"protection_name", "APP_ATTACK_VALUE"},
				{"app_category", "POLICY_ID"}, {"request", "REQUEST"}, {"deviceinboundinterface", "SRC_INTERFACE"},
				{"deviceoutboundinterface", "DST_INTERFACE"} };
		// The pairs go into their own table, so names such as "src" or "msg" here never change the
		// general table's entries.
		for (String[] field : checkpoint) {
			CHECKPOINTFWLOGFIELDS.put(field[0], field[1]);
		}

		// Indexing values by the key position pairs the arrays one to one. A values array shorter
		// than the keys would throw during class loading, and extra values would be ignored.
		for (int i = 0; i < netscreenkeys.length; i++) {
			NETSCREENDBVSNAMES.put(netscreenkeys[i], netscreenValues[i]);
		}

	}
}
