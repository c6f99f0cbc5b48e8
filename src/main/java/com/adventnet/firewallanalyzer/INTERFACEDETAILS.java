/*
 * Holds the InterfaceDetails table name and its eighteen column names as string constants, each
 * paired with an int index from 1 to 18 in declaration order. Nothing here is computed, so the
 * values are fixed by the code and shared as compile-time constants by every class that refers to
 * them.
 */
package com.adventnet.firewallanalyzer;

public final class INTERFACEDETAILS
{
    private INTERFACEDETAILS()
    {
    }

    /**
     * Upper-casing this string gives the class name, but the mixed-case form itself must be taken
     * from here.
     */
    public static final String TABLE = "InterfaceDetails";

    public static final String INTERFACEID = "INTERFACEID";
    public static final int INTERFACEID_IDX = 1;

    public static final String RID = "RID";
    /**
     * RID sits at index 2 in this table, after INTERFACEID, whereas INTERFACEINFO places RID at 1,
     * so an index must come from the holder of the table being read.
     */
    public static final int RID_IDX = 2;

    public static final String INTERFACE_NAME = "INTERFACE_NAME";
    public static final int INTERFACE_NAME_IDX = 3;

    public static final String ALIAS_NAME = "ALIAS_NAME";
    public static final int ALIAS_NAME_IDX = 4;

    public static final String VDOM_NAME = "VDOM_NAME";
    public static final int VDOM_NAME_IDX = 5;

    public static final String SERVICES_ALLOWED = "SERVICES_ALLOWED";
    public static final int SERVICES_ALLOWED_IDX = 6;

    public static final String IPADDRESS = "IPADDRESS";
    public static final int IPADDRESS_IDX = 7;

    public static final String LOG = "LOG";
    public static final int LOG_IDX = 8;

    public static final String ACTIVE = "ACTIVE";
    public static final int ACTIVE_IDX = 9;

    public static final String INTERFACE_TYPE = "INTERFACE_TYPE";
    public static final int INTERFACE_TYPE_IDX = 10;

    public static final String MODE = "MODE";
    public static final int MODE_IDX = 11;

    public static final String ARP_FORWARD = "ARP_FORWARD";
    public static final int ARP_FORWARD_IDX = 12;

    public static final String USED = "USED";
    public static final int USED_IDX = 13;

    public static final String SECURITY_LEVEL = "SECURITY_LEVEL";
    public static final int SECURITY_LEVEL_IDX = 14;

    public static final String SPEED = "SPEED";
    public static final int SPEED_IDX = 15;

    public static final String DUPLEX = "DUPLEX";
    public static final int DUPLEX_IDX = 16;

    public static final String DESCRIPTION = "DESCRIPTION";
    public static final int DESCRIPTION_IDX = 17;

    public static final String INTERFACE_NETWORK_ZONE = "INTERFACE_NETWORK_ZONE";
    /**
     * This last index, 18, equals the number of columns declared.
     */
    public static final int INTERFACE_NETWORK_ZONE_IDX = 18;
}
