/*
 * Holds the AFTemplateMapping table name and its three column names, each with an _IDX constant
 * numbering them from 1.
 */
package com.adventnet.firewallanalyzer;

public final class AFTEMPLATEMAPPING
{
    private  AFTEMPLATEMAPPING()
    {
    }

    public static final String TABLE = "AFTemplateMapping";
    public static final String AF_ID = "AF_ID";
    public static final int AF_ID_IDX = 1;
    public static final String TEMPLATEID = "TEMPLATEID";
    public static final int TEMPLATEID_IDX = 2;
    public static final String TEMPLATE_TYPE = "TEMPLATE_TYPE";
    public static final int TEMPLATE_TYPE_IDX = 3;

}
