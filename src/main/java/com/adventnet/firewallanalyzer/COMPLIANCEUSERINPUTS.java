package com.adventnet.firewallanalyzer;

/**. <p>This Table will be holding list of user Defined Inputs.</p>*/
public final class COMPLIANCEUSERINPUTS 
{
 /**
  * The private constructor stops instances being made. Indexes in ComplianceUserInputs run 1 to 9.
  * Note that PCIZONE_INTERFACE maps to the mixed-case string "PCIZone_INTERFACE", not to its own
  * constant name. Lookups by name must use that string exactly. EXTRA_COLUMN1 and EXTRA_COLUMN2
  * hold positions 8 and 9, so a new column goes at 10.
  */
 private COMPLIANCEUSERINPUTS()
    {
    }
	
 /** <p> Table name</p> */
  public static final String TABLE="ComplianceUserInputs";

/**<p> Column to hold the Compliance ID.<p> */
  public static final String COM_USER_ID="COM_USER_ID";
  /** <p>INDEX position of the column COM_USER_ID.</p> */
  public static final int COM_USER_ID_IDX = 1;
 
/** <p>Column to hold the Profile ID</p>*/
   public static final String RID="RID";
  /** <p>INDEX position of the column RID.</p> */
  public static final int RID_IDX = 2;

/**<p>Column to hold the LAN Interface name</p>**/
  public static final String LAN_INTERFACE="LAN_INTERFACE";
  /** <p>INDEX position of the column LAN_INTERFACE.</p> */
  public static final int LAN_INTERFACE_IDX = 3;
	
/**<p>Column to hold the DMZ Interface name</p>**/
  public static final String DMZ_INTERFACE="DMZ_INTERFACE";
  /** <p>INDEX position of the column DMZ_INTERFACE.</p> */
   public static final int DMZ_INTERFACE_IDX = 4;
	
/**<p>Column to hold the PCIZone  Interface name</p>**/
  public static final String PCIZONE_INTERFACE="PCIZone_INTERFACE";
  /** <p>INDEX position of the column PCIZONE_INTERFACE.</p> */
   public static final int PCIZONE_INTERFACE_IDX = 5;
	
/**<p>Column to hold the WAN Interface name</p>**/
  public static final String WAN_INTERFACE="WAN_INTERFACE";
  /** <p>INDEX position of the column WAN_INTERFACE.</p> */
   public static final int WAN_INTERFACE_IDX = 6;
	
/**<p>Column to hold the services opened in the firewall</p>**/
  public static final String SERVICES_ALLOWED="SERVICES_ALLOWED";
  /** <p>INDEX position of the column SERVICES_ALLOWED.</p> */
   public static final int SERVICES_ALLOWED_IDX = 7;

 /**<p>Extra column created for storing future values</p>**/
  public static final String EXTRA_COLUMN1="EXTRA_COLUMN1";
  /** <p>INDEX position of the column EXTRA_COLUMN1.</p> */
   public static final int EXTRA_COLUMN1_IDX = 8;
	
 /**<p>Extra column created for storing future values</p>**/
  public static final String EXTRA_COLUMN2="EXTRA_COLUMN2";
  /** <p>INDEX position of the column EXTRA_COLUMN2.</p> */
   public static final int EXTRA_COLUMN2_IDX = 9;
	
}
