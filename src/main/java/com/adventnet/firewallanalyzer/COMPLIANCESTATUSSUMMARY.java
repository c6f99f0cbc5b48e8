package com.adventnet.firewallanalyzer;

/**. <p>This Table listed the Status of Compliance based on the Inputs Provided.</p>*/
public final class COMPLIANCESTATUSSUMMARY 
{
 /**
  * The private constructor stops instances being made. Indexes in ComplianceStatusSummary run 1 to
  * 7 with no gaps. Several column names here, such as RID, STATUS, VERSION_NO, LAST_GENERATED and
  * COMPLIANCE_TYPE, are shared with ComplianceDashboardInfo but sit at different indexes, so a
  * position from one table must not be used on the other.
  */
 private COMPLIANCESTATUSSUMMARY()
    {
    }
	
 /** <p> Table name</p> */
  public static final String TABLE="ComplianceStatusSummary";

/**<p> Column to hold the Compliance ID.<p> */
  public static final String COM_STATUS_ID="COM_STATUS_ID";
  /** <p>INDEX position of the column COM_STATUS_ID</p> */
  public static final int COM_STATUS_ID_IDX = 1;
 
/** <p>Column to hold the Profile ID</p>*/
   public static final String RID="RID";
  /** <p>INDEX position of the column RID.</p> */
  public static final int RID_IDX = 2;

/**<p>Column to hold the FWA Section ID</p>**/
  public static final String FWA_SECTION_ID="FWA_SECTION_ID";
  /** <p>INDEX position of the column FWA_SECTION_ID.</p> */
  public static final int FWA_SECTION_ID_IDX = 3;

/**<p>Column to hold the Status</p>**/  
   public static final String STATUS="STATUS";
  /** <p>INDEX position of the column STATUS.</p> */
   public static final int STATUS_IDX =4;

/**<p>Column to hold the Version No.</p>**/
  public static final String VERSION_NO="VERSION_NO";
  /** <p>INDEX position of the column VERSION_NO.</p> */
   public static final int VERSION_NO_IDX =5;

/**<p>Column to hold the generated time</p>**/
   public static final String LAST_GENERATED="LAST_GENERATED";
  /** <p>INDEX position of the column LAST_GENERATED.</p> */
   public static final int LAST_GENERATED_IDX = 6;

/**<p>Column to hold the COMPLIANCE_TYPE</p>**/
  public static final String COMPLIANCE_TYPE="COMPLIANCE_TYPE";
  /** <p>INDEX position of the column COMPLIANCE_TYPE.</p> */
    public static final int COMPLIANCE_TYPE_IDX = 7;
}
