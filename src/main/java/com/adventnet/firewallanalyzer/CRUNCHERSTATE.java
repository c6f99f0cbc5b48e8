package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>CruncherState</code>.
 *  Column Name and Table Name of  database table  <code>CruncherState</code> is mapped
 * as static final variables.</p> 
  */

public final class CRUNCHERSTATE
{
/** <p> This table is used to store the state of firewall aggregation with respect to saved files</p> */
     private CRUNCHERSTATE()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="CruncherState";


     /** <p> Name of the table to which Saved file aggregation status belongs to</p>*/
     public static final String TABLE_NAME="TABLE_NAME";
 /** <p>INDEX position of the column of the table name to which details belongs</p>*/             
    public static final int TABLE_NAME_IDX=1;

/** <p> Last saved file pointer information to which firewall aggregation completed</p> */
     public static final String CRUNCHER_POINTER="CRUNCHER_POINTER";
 /** <p>INDEX position of the column Last saved file pointer information to which firewall aggregation completed</p> */
    public static final int CRUNCHER_POINTER_IDX=2;




};
