/*
 * Names the FWAConfigCheckListDetails table and gives each of its 15 columns a String name and a
 * position from 1 to 15 in declaration order. It holds only compile-time constants behind a
 * private constructor, with no state and no methods.
 */
package com.adventnet.firewallanalyzer;

public final class FWACONFIGCHECKLISTDETAILS
{
    private FWACONFIGCHECKLISTDETAILS() {
    }

    public static final String TABLE = "FWAConfigCheckListDetails";

    public static final String GENERIC_SECTION_ID = "GENERIC_SECTION_ID";

    public static final int GENERIC_SECTION_ID_IDX = 1;

    public static final String SERVICENAME = "SERVICENAME";

    public static final int SERVICENAME_IDX = 2;

    public static final String DESCRIPTION = "DESCRIPTION";

    public static final int DESCRIPTION_IDX = 3;

    public static final String RBBNAME = "RBBNAME";

    public static final int RBBNAME_IDX = 4;

    /**
     * Ports and protocols come as two pairs of separate columns, STD_PORTS and STD_PROTOCOLS at 5
     * and 6, then CUST_PORTS and CUST_PROTOCOLS at 7 and 8.
     */
    public static final String STD_PORTS = "STD_PORTS";

    public static final int STD_PORTS_IDX = 5;

    public static final String STD_PROTOCOLS = "STD_PROTOCOLS";

    public static final int STD_PROTOCOLS_IDX = 6;

    public static final String CUST_PORTS = "CUST_PORTS";

    public static final int CUST_PORTS_IDX = 7;

    public static final String CUST_PROTOCOLS = "CUST_PROTOCOLS";

    public static final int CUST_PROTOCOLS_IDX = 8;

    public static final String IGNORE_RID = "IGNORE_RID";

    public static final int IGNORE_RID_IDX = 9;

    public static final String COLUMNS_TO_DISPLAY = "COLUMNS_TO_DISPLAY";

    public static final int COLUMNS_TO_DISPLAY_IDX = 10;

    public static final String TYPE = "TYPE";

    public static final int TYPE_IDX = 11;

    public static final String DISPLAY_TYPE = "DISPLAY_TYPE";

    public static final int DISPLAY_TYPE_IDX = 12;

    public static final String STATUS_DECIDER = "STATUS_DECIDER";

    public static final int STATUS_DECIDER_IDX = 13;

    /**
     * ENABLE is position 14 here but 13 in FWACOMPLIANCESECTIONDETAILS, though both tables use the
     * same column name.
     */
    public static final String ENABLE = "ENABLE";

    public static final int ENABLE_IDX = 14;

    public static final String EXTRA_COLUMN1 = "EXTRA_COLUMN1";

    public static final int EXTRA_COLUMN1_IDX = 15;

}
