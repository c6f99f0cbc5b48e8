/*
 * Holds the FWADeviceGroup table name and its six column names as string constants. Each name has
 * an _IDX number from 1 to 6 in declaration order. The private constructor prevents instances.
 */
package com.adventnet.firewallanalyzer;

public final class FWADEVICEGROUP {
	public static final String TABLE= "FWADeviceGroup";
    public static final String GROUP_ID="GROUP_ID";
    public static final int GROUP_ID_IDX=1;

    public static final String USER_ID="USER_ID";
    public static final int USER_ID_IDX=2;

    public static final String GROUP_NAME="GROUP_NAME";
    public static final int GROUP_NAME_IDX=3;

    public static final String DEVICE_LIST="DEVICE_LIST";
    public static final int DEVICE_LIST_IDX=4;

    public static final String MODE="MODE";
    public static final int MODE_IDX=5;

    public static final String DESCRIPTION="DESCRIPTION";
    public static final int DESCRIPTION_IDX=6;

    private FWADEVICEGROUP (){

    }

}
