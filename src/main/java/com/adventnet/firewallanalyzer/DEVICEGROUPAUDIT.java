/*
 * Holds the DeviceGroupAudit table name and its ten column names as string constants. Each name is
 * paired with an _IDX number from 1 to 10 in declaration order. Query code uses these instead of
 * literals to name a column or its position, and the private constructor prevents creating
 * instances of the class.
 */
package com.adventnet.firewallanalyzer;

public final class DEVICEGROUPAUDIT {

	public static final String TABLE= "DeviceGroupAudit";
    public static final String DEVICE_AUDIT_ID="DEVICE_AUDIT_ID";
    public static final int DEVICE_AUDIT_ID_IDX=1;

    public static final String GROUP_ID="GROUP_ID";
    public static final int GROUP_ID_IDX=2;

    public static final String GROUP_NAME="GROUP_NAME";
    public static final int GROUP_NAME_IDX=3;

    public static final String MODE="MODE";
    public static final int MODE_IDX=4;

    public static final String ADDED_TIME="ADDED_TIME";
    public static final int ADDED_TIME_IDX=5;

    public static final String ADDED_BY="ADDED_BY";
    public static final int ADDED_BY_IDX=6;

    public static final String UPDATED_TIME="UPDATED_TIME";
    public static final int UPDATED_TIME_IDX=7;

    public static final String UPDATED_BY="UPDATED_BY";
    public static final int UPDATED_BY_IDX=8;

    public static final String CURRENT_STATUS="CURRENT_STATUS";
    public static final int CURRENT_STATUS_IDX=9;

    public static final String REMARKS="REMARKS";
    public static final int REMARKS_IDX=10;

    private DEVICEGROUPAUDIT (){

    }

}
