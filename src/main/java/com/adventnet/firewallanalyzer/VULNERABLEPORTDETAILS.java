/*
 * Names the VulnerablePortDetails table and its five columns as string constants, each paired with
 * a 1-based _IDX position running from PORT_ID at 1 to CVE_ID at 5.
 */
package com.adventnet.firewallanalyzer;

public final class VULNERABLEPORTDETAILS {

    /**
     * The constructor is private, so only the static constants are used.
     */
    private VULNERABLEPORTDETAILS() {}

    public static final String TABLE = "VulnerablePortDetails";

    public static final String PORT_ID="PORT_ID";
    public static final int PORT_ID_IDX=1;

    public static final String SERVICENAME="SERVICENAME";
    public static final int SERVICENAME_IDX=2;

    public static final String PROTOCOL="PROTOCOL";
    public static final int PROTOCOL_IDX=3;

    public static final String PORT="PORT";
    public static final int PORT_IDX=4;

    public static final String CVE_ID="CVE_ID";
    public static final int CVE_ID_IDX=5;
    
}
