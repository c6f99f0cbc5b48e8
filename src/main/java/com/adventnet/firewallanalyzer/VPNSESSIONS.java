/*
 * Names the VPNSessions table and fifteen columns. Each column is a name string equal to its field
 * name, paired with a position from 1 to 15 in declaration order.
 */
package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which help to get the column
 * values by name while retrieving values of VPN session details from VPNSessions table.
 */
public final class VPNSESSIONS {
    private VPNSESSIONS() {
        // To prevent instantiation of this class.
    }

    public static final String TABLE       = "VPNSessions";

    public static final String VS_ID       = "VS_ID";
    public static final int VS_ID_IDX       = 1;

    public static final String HOUR        = "HOUR";
    public static final int HOUR_IDX        = 2;

    public static final String RID         = "RID";
    public static final int RID_IDX         = 3;

    public static final String USERNAME = "USERNAME";
    public static final int USERNAME_IDX = 4;

    public static final String SRC         = "SRC";
    public static final int SRC_IDX         = 5;

    /**
     * SRC_ID, ENDTIME and DURATION have no match in ACTIVEVPNUSERS. HOUR through SRC keep
     * positions 2 to 5 in both classes, but the later shared names drift: TUNNEL_IP is 7 here
     * against 6, and VPN_NAME is 10 against 7. An index must therefore come from the class of the
     * table being read.
     */
    public static final String SRC_ID = "SRC_ID";
    public static final int SRC_ID_IDX = 6;

    public static final String TUNNEL_IP = "TUNNEL_IP";
    public static final int TUNNEL_IP_IDX = 7;

    public static final String ENDTIME = "ENDTIME";
    public static final int ENDTIME_IDX = 8;

    public static final String DURATION = "DURATION";
    public static final int DURATION_IDX = 9;

    public static final String VPN_NAME    = "VPN_NAME";
    public static final int VPN_NAME_IDX    = 10;

    public static final String VPN_GROUP   = "VPN_GROUP";
    public static final int VPN_GROUP_IDX   = 11;

    public static final String SENT        = "SENT";
    public static final int SENT_IDX        = 12;

    public static final String RCVD        = "RCVD";
    public static final int RCVD_IDX        = 13;
    
    /**
     * TOTAL_BYTES at 14 and SRC_CNTRYID at 15 close the sequence, so a new column would take 16.
     */
    public static final String TOTAL_BYTES= "TOTAL_BYTES";
    public static final int TOTAL_BYTES_IDX = 14;
    
    public static final String SRC_CNTRYID= "SRC_CNTRYID";
    public static final int SRC_CNTRYID_IDX = 15;

}
