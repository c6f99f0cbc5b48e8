/*
 * Common base for firewall flow records: subclasses supply addresses, interfaces, ports, user,
 * rule, protocol, duration and time, while byte counts and translated addresses are null unless
 * overridden. The package-private constructor fills two per-instance tables: protocol numbers
 * mapped to names, and the names treated as layer-3 protocols.
 */
package com.adventnet.fa.server.lc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * This is the abstract flow class from which all the common flow
 * information are fetched.
 *
 */
public abstract class Flow{
	Flow() {
		protoNumberVsName.put("6","tcp");
		protoNumberVsName.put("17","udp");
		protoNumberVsName.put("51","ah");
		protoNumberVsName.put("88","eigrp");
		protoNumberVsName.put("50","esp");
		protoNumberVsName.put("47","gre");
		protoNumberVsName.put("1","icmp");
		protoNumberVsName.put("58","icmp6");
		protoNumberVsName.put("2","igmp");
		protoNumberVsName.put("9","igrp");
		protoNumberVsName.put("0","ip");
		protoNumberVsName.put("4","ipinip");
		protoNumberVsName.put("94","nos");
		protoNumberVsName.put("89","ospf");
		protoNumberVsName.put("108","pcp");
		protoNumberVsName.put("109","snp");
		// Keys are decimal strings, so a lookup must pass text: "6" gives "tcp", while an Integer
		// 6 finds nothing.
		protoNumberVsName.put("-1","Unknown");

		l3_protocols.add("tcp");
		l3_protocols.add("udp");

	}
	public abstract String getFwType();
	public abstract String getSrc();
	public abstract String getDst();
	public abstract String getSrcInt();
	public abstract String getDstInt();
	public abstract String getSrcPort();
	public abstract String getDstPort();
	/**
	 * Defaults to null; subclasses that carry byte counts override it, as they do the translation
	 * getters below.
	 */
	public String getSentBytes(){
		return null;
	}
	public String getRcvdBytes(){
		return null;
	}
	public abstract String getUser();
	public String getXlateSrcPort(){
		return null;
	}
	public String getXlateDstPort(){
		return null;
	}
	public String getXlateSrc(){
		return null;
	}
	public String getXlateDst(){
		return null;
	}
	public abstract String getBytes();
	public abstract String getRule();
	public abstract String getProtocol();
	public abstract long getDuration();
	public abstract String getHostIP();
	public abstract String getTime();
	public abstract String getConnId();
	 
	/**
	 * Built anew for every Flow rather than shared; capacity 20 covers the 17 entries.
	 */
	final HashMap protoNumberVsName = new HashMap(20); 
	/**
	 * Holds just tcp and udp after construction.
	 */
	final List l3_protocols = new ArrayList(3);
}
