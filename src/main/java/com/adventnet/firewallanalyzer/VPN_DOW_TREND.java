/*
 * Describes the layout of the VPN_DOW_Trend table: its TABLE name, and a String name with a
 * 1-based int position for each of its 14 columns, from 1 to 14 without gaps. Unlike the other
 * tables in this package, it has no surrogate id column, and DAYOFWEEK takes slot 1. The class is
 * final and cannot be instantiated.
 */
package com.adventnet.firewallanalyzer;

public final class VPN_DOW_TREND {

	private VPN_DOW_TREND(){ // prevent the object instantiation
	}

	public static final String TABLE	 	="VPN_DOW_Trend";

    public static final String DAYOFWEEK  	="DAYOFWEEK";
	public static final int DAYOFWEEK_IDX 	= 1;

	public static final String RID  	="RID";
	public static final int RID_IDX 	= 2;
	
	/**
	 * The id columns SRC_ID and USER_ID, at 3 and 4, come before their name columns SRC and USER
	 * at 5 and 6.
	 */
	public static final String SRC_ID 	="SRC_ID";
	public static final int SRC_ID_IDX	= 3;
	
	public static final String USER_ID 	="USER_ID";
	public static final int USER_ID_IDX	= 4;
	
	public static final String SRC 		="SRC";
	public static final int SRC_IDX  	= 5;

	public static final String USER 	="USER";
	public static final int USER_IDX  	= 6;
	
	public static final String VPN_NAME ="VPN_NAME";
	public static final int VPN_NAME_IDX= 7;
	
	public static final String EVENT_COUNT 	="EVENT_COUNT";
	public static final int EVENT_COUNT_IDX	= 8;
	
	public static final String BYTES_INBOUND	="BYTES_INBOUND";
	public static final int BYTES_INBOUND_IDX	= 9;
	
	public static final String BYTES_OUTBOUND	="BYTES_OUTBOUND";
	public static final int BYTES_OUTBOUND_IDX	= 10;
	
	/**
	 * The packet counters at 11 and 12 follow the byte counters at 9 and 10, and TRAN_IP and
	 * SRC_INT end the list at 13 and 14.
	 */
	public static final String PACKETS_INBOUND	="PACKETS_INBOUND";
	public static final int PACKETS_INBOUND_IDX	= 11;
	
	public static final String PACKETS_OUTBOUND	="PACKETS_OUTBOUND";
	public static final int PACKETS_OUTBOUND_IDX	= 12;
	
	public static final String TRAN_IP	="TRAN_IP";
	public static final int TRAN_IP_IDX	= 13;
	
	public static final String SRC_INT	="SRC_INT";
	public static final int SRC_INT_IDX	= 14;
}
