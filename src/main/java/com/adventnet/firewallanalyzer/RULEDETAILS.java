/*
 * Holds the RuleDetails table name and its fifty-three column names as string constants, each
 * column string spelled exactly like its identifier. A second block assigns each column a 1-based
 * int index in the same order as the names, from RULEID at 1 to POLICYNAME at 53. The two blocks
 * are parallel lists, so a column's name and index must be kept in step when either changes. The
 * class is final with a private constructor and holds nothing but these static values.
 */
package com.adventnet.firewallanalyzer;

public final class RULEDETAILS
{
  public static final String TABLE="RuleDetails";
  public static final String RULEID="RULEID";
  public static final String RID="RID";
  public static final String POLICYID="POLICYID";
  public static final String RULENAME="RULENAME";
  /**
   * RULE_SRC, DETAILED_SRC and SRCID_RANGE sit together, as do the three destination columns that
   * follow; their indexes run 5 to 7 and 8 to 10.
   */
  public static final String RULE_SRC="RULE_SRC";
  public static final String DETAILED_SRC="DETAILED_SRC";
  public static final String SRCID_RANGE="SRCID_RANGE";
  public static final String RULE_DST="RULE_DST";
  public static final String DETAILED_DST="DETAILED_DST";
  public static final String DSTID_RANGE="DSTID_RANGE";
  public static final String SRC_INT="SRC_INT";
  public static final String DST_INT="DST_INT";
  public static final String SERVICE="SERVICE";
  public static final String DETAILED_SERVICE="DETAILED_SERVICE";
  public static final String LOG="LOG";
  public static final String ACTION="ACTION";
  public static final String RULE_STATUS="RULE_STATUS";
  public static final String DIRECTION="DIRECTION";
  /**
   * The constant and its string share the spelling AUTHETICATION, so a column lookup by name has
   * to use that exact text; its index is 19.
   */
  public static final String AUTHETICATION="AUTHETICATION";
  public static final String NAT="NAT";
  public static final String UTM="UTM";
  public static final String SCHEDULE="SCHEDULE";
  public static final String SCHEDULE_TIMEOUT="SCHEDULE_TIMEOUT";
  public static final String TRAFFIC_SHAPER="TRAFFIC_SHAPER";
  public static final String COMMENTS="COMMENTS";
  public static final String USER_GROUP="USER_GROUP";
  public static final String IS_ENCRYPTED="IS_ENCRYPTED";
  public static final String RULE_TYPE="RULE_TYPE";
  public static final String LOG_LEVEL="LOG_LEVEL";
  public static final String LOG_INTERVAL="LOG_INTERVAL";
  public static final String URL="URL";
  public static final String INTERFACE="INTERFACE";
  public static final String PROTOCOL="PROTOCOL";
  public static final String SRC_ZONE="SRC_ZONE";
  public static final String DST_ZONE="DST_ZONE";
  public static final String PORT_INFO="PORT_INFO";
  public static final String CHECKLIST_SERVICE="CHECKLIST_SERVICE";
  /**
   * GROUPED_SRCID, GROUPED_DSTID and GROUPED_PORTS take indexes 38, 39 and 40.
   */
  public static final String GROUPED_SRCID="GROUPED_SRCID";
  public static final String GROUPED_DSTID="GROUPED_DSTID";
  public static final String GROUPED_PORTS="GROUPED_PORTS";
  /**
   * The UNRESOLVED_ names are not contiguous: UNRESOLVED_SERVICES and UNRESOLVED_OBJECTS are 41
   * and 42, while UNRESOLVED_APPLICATIONS is 49, after IS_UNRESOLVED_DATA at 46.
   */
  public static final String UNRESOLVED_SERVICES="UNRESOLVED_SERVICES";
  public static final String UNRESOLVED_OBJECTS="UNRESOLVED_OBJECTS";
  public static final String ANY_SRC="ANY_SRC";
  public static final String ANY_DST="ANY_DST";
  public static final String ANY_SERVICE="ANY_SERVICE";
  public static final String IS_UNRESOLVED_DATA="IS_UNRESOLVED_DATA";
  public static final String APPLICATION="APPLICATION";
  public static final String DETAILED_APPLICATION="DETAILED_APPLICATION";
  public static final String UNRESOLVED_APPLICATIONS="UNRESOLVED_APPLICATIONS";
  public static final String RULE_NUMBER="RULE_NUMBER";
  public static final String UUID="UUID";
  public static final String EXTRA_COLUMN="EXTRA_COLUMN";
  public static final String POLICYNAME="POLICYNAME";
  /**
   * The index block starts at 1 for RULEID, and the nth name declared above has index n; for
   * example SERVICE, the thirteenth name, maps to 13.
   */
  public static final int RULEID_IDX=1;
  public static final int RID_IDX=2;
  public static final int POLICYID_IDX=3;
  public static final int RULENAME_IDX=4;
  public static final int RULE_SRC_IDX=5;
  public static final int DETAILED_SRC_IDX=6;
  public static final int SRCID_RANGE_IDX=7;
  public static final int RULE_DST_IDX=8;
  public static final int DETAILED_DST_IDX=9;
  public static final int DSTID_RANGE_IDX=10;
  public static final int SRC_INT_IDX=11;
  public static final int DST_INT_IDX=12;
  public static final int SERVICE_IDX=13;
  public static final int DETAILED_SERVICE_IDX=14;
  public static final int LOG_IDX=15;
  public static final int ACTION_IDX=16;
  public static final int RULE_STATUS_IDX=17;
  public static final int DIRECTION_IDX=18;
  public static final int AUTHETICATION_IDX=19;
  public static final int NAT_IDX=20;
  public static final int UTM_IDX=21;
  public static final int SCHEDULE_IDX=22;
  public static final int SCHEDULE_TIMEOUT_IDX=23;
  public static final int TRAFFIC_SHAPER_IDX=24;
  public static final int COMMENTS_IDX=25;
  public static final int USER_GROUP_IDX=26;
  public static final int IS_ENCRYPTED_IDX=27;
  /**
   * RULE_TYPE, LOG_LEVEL and LOG_INTERVAL are 28 to 30, while LOG itself sits further up at 15.
   */
  public static final int RULE_TYPE_IDX=28;
  public static final int LOG_LEVEL_IDX=29;
  public static final int LOG_INTERVAL_IDX=30;
  public static final int URL_IDX=31;
  public static final int INTERFACE_IDX=32;
  public static final int PROTOCOL_IDX=33;
  public static final int SRC_ZONE_IDX=34;
  public static final int DST_ZONE_IDX=35;
  public static final int PORT_INFO_IDX=36;
  public static final int CHECKLIST_SERVICE_IDX=37;
  public static final int GROUPED_SRCID_IDX=38;
  public static final int GROUPED_DSTID_IDX=39;
  public static final int GROUPED_PORTS_IDX=40;
  public static final int UNRESOLVED_SERVICES_IDX=41;
  public static final int UNRESOLVED_OBJECTS_IDX=42;
  public static final int ANY_SRC_IDX=43;
  public static final int ANY_DST_IDX=44;
  public static final int ANY_SERVICE_IDX=45;
  public static final int IS_UNRESOLVED_DATA_IDX=46;
  public static final int APPLICATION_IDX=47;
  public static final int DETAILED_APPLICATION_IDX=48;
  public static final int UNRESOLVED_APPLICATIONS_IDX=49;
  /**
   * RULE_NUMBER, UUID, EXTRA_COLUMN and POLICYNAME close the list at 50 to 53; POLICYNAME comes
   * after EXTRA_COLUMN in both blocks, so a column appended at the end would take 54.
   */
  public static final int RULE_NUMBER_IDX=50;
  public static final int UUID_IDX=51;
  public static final int EXTRA_COLUMN_IDX=52;
  public static final int POLICYNAME_IDX=53;

  /**
   * Private constructor, so the class cannot be instantiated from outside.
   */
  private RULEDETAILS()
  {
  }

}
