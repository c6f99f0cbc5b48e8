package com.adventnet.firewallanalyzer;

/**
 * This class holds the Appliance Full Configuration information.
 * 
 */
public final class CONFIGCHECKLISTSTATUSSUMMARY {
	/**
	 * The private constructor stops instances being made. ConfigCheckListStatusSummary starts with
	 * RID at index 1 and has no separate ID column. Its indexes run 1 to 6 without gaps.
	 */
	private CONFIGCHECKLISTSTATUSSUMMARY() 
	{
	}
	/** <p> Table name</p> **/
	public static final String TABLE = "ConfigCheckListStatusSummary";
	
	/**<p> Column to Profile Information.<p> */
	public static final String RID = "RID";
	/** <p>INDEX position of the column RID.</p> */
	public static final int RID_IDX = 1;
	
	/** <p>Column to hold the FWA Section ID</p>**/
	public static final String GENERIC_SECTION_ID = "GENERIC_SECTION_ID";
	/** <p>INDEX position of the column GENERIC_SECTION_ID.</p> */
	public static final int GENERIC_SECTION_ID_IDX = 2;
	
	/** <p>Column to hold the data as HashMap</p>**/
	public static final String DATA = "DATA";
	/** <p>INDEX position of the column DATA.</p> */
	public static final int DATA_IDX = 3;
	
	/** <p>Column to hold the status</p>**/
	public static final String STATUS = "STATUS";
	/** <p>INDEX position of the column STATUS.</p> */
	public static final int STATUS_IDX = 4;

	/**
	 * <p> Column to Version Number Information.</p>
	 * */
	public static final String VERSION_NO = "VERSION_NO";
	/** <p>INDEX position of the column VERSION_NO.</p> */
	public static final int VERSION_NO_IDX = 5;
	
	/**<p>Column to hold the generated time</p>**/
	public static final String LAST_GENERATED = "LAST_GENERATED";
	/** <p>INDEX position of the column LAST_GENERATED.</p> */
	public static final int LAST_GENERATED_IDX = 6;
	
}
