/*
 * Holds the NATRuleDetails table name and its twenty-three column names as string constants, each
 * paired with an index that counts from 1 in declaration order. The private constructor leaves
 * static access as the only use, so callers read fields such as NATRULEDETAILS.SRC_IP or
 * NATRULEDETAILS.SRC_IP_IDX directly.
 */
package com.adventnet.firewallanalyzer;

public final class NATRULEDETAILS
{
    private NATRULEDETAILS() {}

    public static final String TABLE = "NATRuleDetails";

    public static final String NATRULE_ID = "NATRULE_ID";
    /**
     * Indexes run from 1 to 23 with no gaps or repeats, so each column name maps to exactly one
     * position and each position maps back to one name.
     */
    public static final int NATRULE_ID_IDX = 1;

    public static final String RID = "RID";
    public static final int RID_IDX = 2;

    public static final String RULESET_NAME = "RULESET_NAME";
    public static final int RULESET_NAME_IDX = 3;

    public static final String NATRULE_NAME = "NATRULE_NAME";
    public static final int NATRULE_NAME_IDX = 4;

    public static final String SRC_INTF = "SRC_INTF";
    public static final int SRC_INTF_IDX = 5;

    public static final String DST_INTF = "DST_INTF";
    public static final int DST_INTF_IDX = 6;

    public static final String SRC_IP = "SRC_IP";
    public static final int SRC_IP_IDX = 7;

    /**
     * Each mapped column sits right after its unmapped partner: SRC_IP 7 and MAPPED_SRC_IP 8,
     * DST_IP 9 and MAPPED_DST_IP 10, and the same pattern later for service and both ports.
     */
    public static final String MAPPED_SRC_IP = "MAPPED_SRC_IP";
    public static final int MAPPED_SRC_IP_IDX = 8;

    public static final String DST_IP = "DST_IP";
    public static final int DST_IP_IDX = 9;

    public static final String MAPPED_DST_IP = "MAPPED_DST_IP";
    public static final int MAPPED_DST_IP_IDX = 10;

    public static final String TYPE = "TYPE";
    public static final int TYPE_IDX = 11;

    public static final String RULE_STATUS = "RULE_STATUS";
    public static final int RULE_STATUS_IDX = 12;

    public static final String SERVICE = "SERVICE";
    public static final int SERVICE_IDX = 13;

    public static final String MAPPED_SERVICE = "MAPPED_SERVICE";
    public static final int MAPPED_SERVICE_IDX = 14;

    public static final String PROTOCOL = "PROTOCOL";
    public static final int PROTOCOL_IDX = 15;

    public static final String SRC_PORT = "SRC_PORT";
    public static final int SRC_PORT_IDX = 16;

    public static final String MAPPED_SRC_PORT = "MAPPED_SRC_PORT";
    public static final int MAPPED_SRC_PORT_IDX = 17;

    public static final String DST_PORT = "DST_PORT";
    public static final int DST_PORT_IDX = 18;

    public static final String MAPPED_DST_PORT = "MAPPED_DST_PORT";
    public static final int MAPPED_DST_PORT_IDX = 19;

    public static final String LOG = "LOG";
    public static final int LOG_IDX = 20;

    public static final String ASSOCIATED_RULES = "ASSOCIATED_RULES";
    public static final int ASSOCIATED_RULES_IDX = 21;

    public static final String DESCRIPTION = "DESCRIPTION";
    public static final int DESCRIPTION_IDX = 22;

    /**
     * EXTRA_COLUMN takes the highest index, 23, which equals the number of column constants
     * declared in this class.
     */
    public static final String EXTRA_COLUMN = "EXTRA_COLUMN";
    public static final int EXTRA_COLUMN_IDX = 23;

}
