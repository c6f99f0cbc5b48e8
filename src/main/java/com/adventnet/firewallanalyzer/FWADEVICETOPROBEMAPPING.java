package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which helps in retrieving the probe 
 * name and the resource id from the table FWADeviceToProbeMapping in fwa database.
 *
 */
public final class FWADEVICETOPROBEMAPPING {
    private FWADEVICETOPROBEMAPPING() {
        // To prevent instantiation of this class.
    }
    
    /**
     * This table has only two columns: RESOURCEID at position 1 and PROBENAME at 2. RESOURCEID has
     * the same name and position as in RESOURCES.
     */
    public static final String TABLE = "FWADeviceToProbeMapping";
    
    public static final String RESOURCEID = "RESOURCEID";
    public static final int RESOURCEID_IDX = 1;
    
    public static final String PROBENAME = "PROBENAME";
    public static final int PROBENAME_IDX = 2;
    
    
}
