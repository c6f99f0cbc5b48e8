/*
 * Holds constant names for the ConfigVersions table and its eleven columns. Each column name is
 * paired with a position index running from 1 to 11 in declaration order, and the private
 * constructor keeps the class from being instantiated, so it serves only as a holder of static
 * constants.
 */
package com.adventnet.firewallanalyzer;

/**
 * Never modify this class object
 */

public final class CONFIGVERSIONS {
    private CONFIGVERSIONS () {
    }

    /**
     * Table name as a string; each column constant below is a plain string equal to its own field
     * name.
     */
    public static final String TABLE = "ConfigVersions";
    public static final String VERSION_ID = "VERSION_ID";
    public static final int VERSION_ID_IDX = 1;
    public static final String VERSION_NO = "VERSION_NO";
    public static final int VERSION_NO_IDX = 2;
    public static final String RID = "RID";
    public static final int RID_IDX = 3;
    public static final String FILE_CONTENTS = "FILE_CONTENTS";
    public static final int FILE_CONTENTS_IDX = 4;
    public static final String CHANGED_BY = "CHANGED_BY";
    public static final int CHANGED_BY_IDX = 5;
    public static final String ANNOTATION = "ANNOTATION";
    public static final int ANNOTATION_IDX = 6;
    public static final String CONFIG_TYPE = "CONFIG_TYPE";
    public static final int CONFIG_TYPE_IDX = 7;
    public static final String MODIFIED_TIME = "MODIFIED_TIME";
    public static final int MODIFIED_TIME_IDX = 8;
    public static final String DIFF_CONTENTS = "DIFF_CONTENTS";
    public static final int DIFF_CONTENTS_IDX = 9;
    public static final String DIFF_COUNT = "DIFF_COUNT";
    public static final int DIFF_COUNT_IDX = 10;
    public static final String CHANGE_TYPE = "CHANGE_TYPE";
    public static final int CHANGE_TYPE_IDX = 11;

}
