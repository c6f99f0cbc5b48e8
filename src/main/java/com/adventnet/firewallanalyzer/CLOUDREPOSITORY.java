package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>CloudRepository</code>.
 *  Column Name and Table Name of  database table  <code>CloudRepository</code> is mapped
 * as static final variables.</p> 
  */

public final class CLOUDREPOSITORY
{
/** <p> Cloud source like Akamai is mapped</p> */
     private CLOUDREPOSITORY()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="CloudRepository";



/** <p>Service source ID.</p>  */
     public static final String SERVICE_ID="SERVICE_ID";
 /** <p>INDEX position of the column Service source ID.</p> */
    public static final int SERVICE_ID_IDX=1;

/** <p>Service source NAME.</p>  */
     public static final String SERVICE_NAME="SERVICE_NAME";
 /** <p>INDEX position of the column Service source NAME.</p> */
    public static final int SERVICE_NAME_IDX=2;

/** <p>Domain of the service source.</p>  */
     public static final String SERVICE_DOMAIN="SERVICE_DOMAIN";
 /** <p>INDEX position of the column Domain of the service source.</p> */
    public static final int SERVICE_DOMAIN_IDX=3;

/** <p>SUB-Domain of the service source.</p>  */
     public static final String SERVICE_SUBDOMAIN="SERVICE_SUBDOMAIN";
 /** <p>INDEX position of the column SUB-Domain of the service source.</p> */
    public static final int SERVICE_SUBDOMAIN_IDX=4;

/** <p>Category of the service source.</p>  */
     public static final String SERVICE_CATEGORY="SERVICE_CATEGORY";
 /** <p>INDEX position of the column Category of the service source.</p> */
    public static final int SERVICE_CATEGORY_IDX=5;

/** <p>Sub-category details for cloud applications in Office 365 category.</p>  */
     public static final String SERVICE_SUBCATEGORY="SERVICE_SUBCATEGORY";
 /** <p>INDEX position of the column SERVICE_SUBCATEGORY.</p> */
    public static final int SERVICE_SUBCATEGORY_IDX=6;

/** <p>Starting IP Range.</p>  */
     public static final String START_IP="START_IP";
 /** <p>INDEX position of the column Starting IP Range.</p> */
    public static final int START_IP_IDX=7;

/** <p>Ending IP Range.</p>  */
     public static final String END_IP="END_IP";
 /** <p>INDEX position of the column Ending IP Range.</p> */
    public static final int END_IP_IDX=8;

/** <p>Display Starting IP Range.</p>  */
     public static final String DISPLAY_START="DISPLAY_START";
 /** <p>INDEX position of the column Display Starting IP Range.</p> */
    public static final int DISPLAY_START_IDX=9;

/** <p>Display Ending IP Range.</p>  */
     public static final String DISPLAY_END="DISPLAY_END";
 /** <p>INDEX position of the column Display Ending IP Range.</p> */
    public static final int DISPLAY_END_IDX=10;

/** <p>If this row is modified by user.</p>  */
     public static final String USER_MODIFIED="USER_MODIFIED";
 /** <p>INDEX position of the column USER_MODIFIED.</p> */
    public static final int USER_MODIFIED_IDX=11;

/** <p>If the service can be shown in the UI</p>**/
    public static final String SHOW_SERVICE="SHOW_SERVICE";
    /** <p>INDEX position of the column SHOW_SERVICE.</p> */
       public static final int SHOW_SERVICE_IDX=12;
    

	/**<p>This column will hold service added date</p>**/
	public static final String ADD_DATE="ADD_DATE";
 	/** <p>INDEX position of the column ADD_DATE.</p> */
    public static final int ADD_DATE_IDX=13;

	/**
	 * Column name for SERVICE_TYPE. It continues the 1-based run after ADD_DATE_IDX=13.
	 */
	public static final String SERVICE_TYPE="SERVICE_TYPE";
	/**
	 * Index 14. The next free position after ADD_DATE. Duplicating or skipping a number would
	 * break reads by position.
	 */
	public static final int SERVICE_TYPE_IDX=14;
	
	/**
	 * Column name for SERVICE_RISK.
	 */
	public static final String SERVICE_RISK="SERVICE_RISK";
	/**
	 * Index 15, directly after SERVICE_TYPE.
	 */
	public static final int SERVICE_RISK_IDX=15;
	
	/**
	 * Column name for SERVICE_POPULARITY, the last column of CloudRepository.
	 */
	public static final String SERVICE_POPULARITY="SERVICE_POPULARITY";
	/**
	 * Index 16. The highest position in this table, so a new column should start at 17.
	 */
	public static final int SERVICE_POPULARITY_IDX=16;
};
