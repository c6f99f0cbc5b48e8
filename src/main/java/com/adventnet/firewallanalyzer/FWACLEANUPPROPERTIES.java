/*
 * Names the FWACleanupProperties table and its two columns as constants, with positions 1 and 2.
 */
package com.adventnet.firewallanalyzer;

public final class FWACLEANUPPROPERTIES {
    public static final String TABLE= "FWACleanupProperties";
    public static final String SYSTEMCONF_NAME="SYSTEMCONF_NAME";
    public static final int SYSTEMCONF_NAME_IDX=1;

    public static final String CONF_VALUE="CONF_VALUE";
    public static final int CONF_VALUE_IDX=2;

    private FWACLEANUPPROPERTIES (){

    }

}
