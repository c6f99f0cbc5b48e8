package com.adventnet.firewallanalyzer;

/**. <p>This Table listed the Count of Pass,Fail and User,Call percentage and also the Compliance Type</p>*/
public final class COMPLIANCEDASHBOARDINFO 
{
 /**
  * The private constructor stops this holder of constants being instantiated. Column indexes in
  * ComplianceDashboardInfo start at COM_DASH_ID_IDX=1 and run without gaps to
  * COMPLIANT_DESCRIPTION_IDX=11. TOTAL_COUNT, PASS_COUNT, FAILED_COUNT and USERCALL_COUNT sit at 6
  * to 9, right after COMPLIANT_PERCENTAGE at 5. Reordering these constants changes which value a
  * positional read returns.
  */
 private COMPLIANCEDASHBOARDINFO()
    {
    }
	
 /** <p> Table name</p> */
  public static final String TABLE="ComplianceDashboardInfo";

/**<p> Column to hold the Compliance ID.<p> */
  public static final String COM_DASH_ID="COM_DASH_ID";
  /** <p>INDEX position of the column COM_DASH_ID.</p> */
  public static final int COM_DASH_ID_IDX = 1;
 
/** <p>Column to hold the Profile ID</p>*/
  public static final String RID="RID";
  /** <p>INDEX position of the column RID.</p> */
  public static final int RID_IDX = 2;

/**<p> Column to hold the Version No.<p> */
  public static final String VERSION_NO="VERSION_NO";
  /** <p>INDEX position of the column VERSION_NO.</p> */
  public static final int VERSION_NO_IDX = 3;

/**<p>Column to hold the generated time</p>**/
  public static final String LAST_GENERATED="LAST_GENERATED";
  /** <p>INDEX position of the column LAST_GENERATED.</p> */
  public static final int LAST_GENERATED_IDX =4;

/**<p>Column to hold the Compliance Percentage</p>**/  
   public static final String COMPLIANT_PERCENTAGE="COMPLIANT_PERCENTAGE";
  /** <p>INDEX position of the column COMPLIANT_PERCENTAGE.</p> */
   public static final int COMPLIANT_PERCENTAGE_IDX =5;

/**<p>Column to hold the Total Count</p>**/
  public static final String TOTAL_COUNT="TOTAL_COUNT";
  /** <p>INDEX position of the column TOTAL_COUNT.</p> */
   public static final int TOTAL_COUNT_IDX =6;

/**<p>Column to hold the Pass Count</p>**/
  public static final String PASS_COUNT="PASS_COUNT";
  /** <p>INDEX position of the column PASS_COUNT.</p> */
   public static final int PASS_COUNT_IDX = 7;

/**<p>Column to hold the Fail Count</p>**/
  public static final String FAILED_COUNT="FAILED_COUNT";
  /** <p>INDEX position of the column FAILED_COUNT.</p> */
    public static final int FAILED_COUNT_IDX = 8;

/**<p>Column to hold the USERCALL_COUNT</p>**/
  public static final String USERCALL_COUNT="USERCALL_COUNT";
  /** <p>INDEX position of the column USERCALL_COUNT.</p> */
    public static final int USERCALL_COUNT_IDX = 9;

/**<p>Column to hold the COMPLIANCE_TYPE</p>**/
  public static final String COMPLIANCE_TYPE="COMPLIANCE_TYPE";
  /** <p>INDEX position of the column COMPLIANCE_TYPE.</p> */
    public static final int COMPLIANCE_TYPE_IDX = 10;

/**<p>Column to hold the COMPLIANT_DESCRIPTION </p>**/
  public static final String COMPLIANT_DESCRIPTION="COMPLIANT_DESCRIPTION";
  /** <p>INDEX position of the column COMPLIANT_DESCRIPTION.</p> */
    public static final int COMPLIANT_DESCRIPTION_IDX = 11;
}
