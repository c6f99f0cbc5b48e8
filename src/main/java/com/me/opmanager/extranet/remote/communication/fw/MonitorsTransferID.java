/*
 * Integer transfer codes from 101 to 110; although declared without final, interface fields are
 * implicitly public, static and final, so these cannot be reassigned.
 */
package com.me.opmanager.extranet.remote.communication.fw;

public interface MonitorsTransferID {

    public static int INTF_COLLECTED_DATA = 101;
    public static int IPSLA_COLLECTED_DATA = 102;
    public static int STATS_DATA = 103;
    public static int PROCESS_MONITOR_DATA = 104;
    public static int AVAILABILITY_DATA = 105;
    public static int LOG_DATA = 106;
    public static int NTSERVICES_DATA = 107;
    public static int FILEFOLDER_DATA = 108;
    public static int ADMSSQLEXCHANGESERVICE_DATA = 109;
    public static int CUSTOMFIELDDATA = 110;
}
