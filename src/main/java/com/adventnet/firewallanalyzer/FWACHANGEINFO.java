/*
 * Names the FWAChangeInfo table and its six columns, each String constant equal to its own field
 * name and paired with a position from 1 to 6.
 */
package com.adventnet.firewallanalyzer;

public final class FWACHANGEINFO
{
    private FWACHANGEINFO() {
    }

    public static final String TABLE = "FWAChangeInfo";

    public static final String CHANGE_ID = "CHANGE_ID";

    public static final int CHANGE_ID_IDX = 1;

    public static final String FEATURE_ID = "FEATURE_ID";

    public static final int FEATURE_ID_IDX = 2;

    public static final String VALUE = "VALUE";

    public static final int VALUE_IDX = 3;

    /**
     * TYPE here is position 4; FIREWALLRECORDS and FWACONFIGCHECKLISTDETAILS also declare TYPE, at
     * 10 and 11.
     */
    public static final String TYPE = "TYPE";

    public static final int TYPE_IDX = 4;

    public static final String CHANGED_BY = "CHANGED_BY";

    public static final int CHANGED_BY_IDX = 5;

    public static final String UPDATEDTIME = "UPDATEDTIME";

    public static final int UPDATEDTIME_IDX = 6;

}
