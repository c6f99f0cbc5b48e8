/*
 * Describes the Resources table as sixteen column names with matching positions 1 through 16, plus
 * the table name. Each name string equals its field name, and each _IDX sits directly under the
 * name it belongs to.
 */
package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which helps in retrieving the firewall resource 
 * details from the table Resources in the fwa database
 */
public final class RESOURCES {
    /**
     * Private constructor keeps this constant holder from being instantiated.
     */
    private RESOURCES() {
        // To prevent instantiation of this class.
    }
    
    public static final String TABLE = "Resources";
    
    /**
     * RESOURCEID also appears in FWADEVICETOPROBEMAPPING, where it is likewise position 1 and uses
     * the same column string.
     */
    public static final String RESOURCEID = "RESOURCEID";
    public static final int RESOURCEID_IDX = 1;
    
    public static final String RESOURCENAME = "RESOURCENAME";
    public static final int RESOURCENAME_IDX = 2;
    
    public static final String CREATIONTIME = "CREATIONTIME";
    public static final int CREATIONTIME_IDX = 3;
    
    public static final String RESOURCETYPE = "RESOURCETYPE";
    public static final int RESOURCETYPE_IDX = 4;
    
    public static final String VENDOR_TYPE = "VENDOR_TYPE";
    public static final int VENDOR_TYPE_IDX = 5;
    
    public static final String LOG_FORMAT = "LOG_FORMAT";
    public static final int LOG_FORMAT_IDX = 6;
    
    public static final String DISPLAYNAME = "DISPLAYNAME";
    public static final int DISPLAYNAME_IDX = 7;
    
    public static final String BANDWIDTH = "BANDWIDTH";
    public static final int  BANDWIDTH_IDX = 8;
    
    public static final String LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    public static final int  LAST_UPDATE_TIME_IDX = 9;

    /**
     * IPADDRESS sits at position 10, after LAST_UPDATE_TIME, because positions follow declaration
     * order rather than grouping related columns; PHYSICALDEVIP, for example, is at 14.
     */
    public static final String IPADDRESS = "IPADDRESS";
    public static final int IPADDRESS_IDX = 10;
    
    public static final String UP_LINK_SPEED = "UP_LINK_SPEED";
    public static final int  UP_LINK_SPEED_IDX = 11;
    
    public static final String LIC_STATUS = "LIC_STATUS";
    public static final int  LIC_STATUS_IDX = 12;
    
    public static final String PHYSICALDEVICENAME = "PHYSICALDEVICENAME";
    public static final int  PHYSICALDEVICENAME_IDX = 13;    
    
    public static final String PHYSICALDEVIP = "PHYSICALDEVIP";
    public static final int  PHYSICALDEVIP_IDX =14  ;    
    
    public static final String FAILOVER = "FAILOVER";
    public static final int  FAILOVER_IDX = 15;        
    
    /**
     * IS_OFFLINE_DEVICE is the last column at 16, so a column added after it would continue the
     * sequence at 17.
     */
    public static final String IS_OFFLINE_DEVICE = "IS_OFFLINE_DEVICE";
    public static final int  IS_OFFLINE_DEVICE_IDX = 16;
}
