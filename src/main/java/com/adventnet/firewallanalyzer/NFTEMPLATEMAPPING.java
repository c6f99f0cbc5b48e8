package com.adventnet.firewallanalyzer;

/**
 * Holds the NFTemplateMapping table name and its three column names, each with an _IDX constant
 * numbering them from 1.
 */
public final class NFTEMPLATEMAPPING
{
    private  NFTEMPLATEMAPPING()
    {
    }

    public static final String TABLE = "NFTemplateMapping";
    public static final String NF_ID = "NF_ID";
    public static final int NF_ID_IDX = 1;
    public static final String TEMPLATEID = "TEMPLATEID";
    public static final int TEMPLATEID_IDX = 2;
    public static final String TEMPLATE_TYPE = "TEMPLATE_TYPE";
    public static final int TEMPLATE_TYPE_IDX = 3;

}
