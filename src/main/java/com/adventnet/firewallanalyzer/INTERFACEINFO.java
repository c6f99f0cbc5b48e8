/*
 * Holds the InterfaceInfo table name and its nine column names as string constants, each paired
 * with an int index from 1 to 9 in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class INTERFACEINFO
{
    private INTERFACEINFO()
    {
    }

    public static final String TABLE = "InterfaceInfo";

    public static final String RID = "RID";
    /**
     * RID is first here, at 1, unlike INTERFACEDETAILS, where it is 2.
     */
    public static final int RID_IDX = 1;

    public static final String IF_NAME = "IF_NAME";
    public static final int IF_NAME_IDX = 2;

    public static final String IF_INDEX = "IF_INDEX";
    public static final int IF_INDEX_IDX = 3;

    public static final String IF_IP = "IF_IP";
    public static final int IF_IP_IDX = 4;

    public static final String IF_UPLINK_SPEED = "IF_UPLINK_SPEED";
    public static final int IF_UPLINK_SPEED_IDX = 5;

    public static final String IF_DOWNLINK_SPEED = "IF_DOWNLINK_SPEED";
    public static final int IF_DOWNLINK_SPEED_IDX = 6;

    public static final String IF_NETMASK = "IF_NETMASK";
    public static final int IF_NETMASK_IDX = 7;

    public static final String IF_NETWORK = "IF_NETWORK";
    public static final int IF_NETWORK_IDX = 8;

    public static final String IF_DISPLAY = "IF_DISPLAY";
    /**
     * IF_DISPLAY closes the sequence, so 9 is also the column count.
     */
    public static final int IF_DISPLAY_IDX = 9;
}
