/*
 * Names the FWAComplianceSectionDetails table and gives each of its 14 columns a String name and a
 * position from 1 to 14 in declaration order. It holds only compile-time constants behind a
 * private constructor, so it carries no state and needs no call order.
 */
package com.adventnet.firewallanalyzer;

public final class FWACOMPLIANCESECTIONDETAILS
{
    private FWACOMPLIANCESECTIONDETAILS() {
    }

    public static final String TABLE = "FWAComplianceSectionDetails";

    public static final String FWA_SECTION_ID = "FWA_SECTION_ID";

    public static final int FWA_SECTION_ID_IDX = 1;

    public static final String SECTION_NAME = "SECTION_NAME";

    public static final int SECTION_NAME_IDX = 2;

    /**
     * RBBNAME is position 3 here but 4 in FWACONFIGCHECKLISTDETAILS, so the position depends on
     * which class supplies the constant.
     */
    public static final String RBBNAME = "RBBNAME";

    public static final int RBBNAME_IDX = 3;

    /**
     * GENERIC_SECTION_ID_LIST is position 4 here, while FWACONFIGCHECKLISTDETAILS declares a
     * singular GENERIC_SECTION_ID at position 1; the two names differ and must not be swapped.
     */
    public static final String GENERIC_SECTION_ID_LIST = "GENERIC_SECTION_ID_LIST";

    public static final int GENERIC_SECTION_ID_LIST_IDX = 4;

    public static final String DESCRIPTION = "DESCRIPTION";

    public static final int DESCRIPTION_IDX = 5;

    public static final String COMPLIANCE_TYPE = "COMPLIANCE_TYPE";

    public static final int COMPLIANCE_TYPE_IDX = 6;

    public static final String RBB_DETAILS_TO_DISPLAY = "RBB_DETAILS_TO_DISPLAY";

    public static final int RBB_DETAILS_TO_DISPLAY_IDX = 7;

    public static final String CHECKLIST_DISPLAY_TYPE = "CHECKLIST_DISPLAY_TYPE";

    public static final int CHECKLIST_DISPLAY_TYPE_IDX = 8;

    public static final String STATUS_SPECIFIC_DESC = "STATUS_SPECIFIC_DESC";

    public static final int STATUS_SPECIFIC_DESC_IDX = 9;

    public static final String TO_APPEND = "TO_APPEND";

    public static final int TO_APPEND_IDX = 10;

    public static final String NODATA_STATUS_DECIDER = "NODATA_STATUS_DECIDER";

    public static final int NODATA_STATUS_DECIDER_IDX = 11;

    public static final String LINK_DETAILS = "LINK_DETAILS";

    public static final int LINK_DETAILS_IDX = 12;

    public static final String ENABLE = "ENABLE";

    public static final int ENABLE_IDX = 13;

    /**
     * EXTRA_COLUMN1 takes the last position, 14; FWACONFIGCHECKLISTDETAILS has a column of the
     * same name at 15.
     */
    public static final String EXTRA_COLUMN1 = "EXTRA_COLUMN1";

    public static final int EXTRA_COLUMN1_IDX = 14;

}
