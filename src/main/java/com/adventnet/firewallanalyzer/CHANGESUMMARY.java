package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>ChangeSummary</code>.
 *  Column Name and Table Name of  database table  <code>ChangeSummary</code> is mapped
 * as static final variables.</p> 
  */

public final class CHANGESUMMARY
{
/**  <p> Table for storing the Off Line Configurations if Cronjob Present</p> */
     private CHANGESUMMARY()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="ChangeSummary";



/** <p> Auto Generated unique ID</p>  */
     public static final String CHANGE_OBJ_ID="CHANGE_OBJ_ID";
 /** <p>INDEX position of the column Auto Generated unique ID</p> */
    public static final int CHANGE_OBJ_ID_IDX=1;

/** <p> Auto Generates Audit id</p> */
     public static final String AUDIT_ID="AUDIT_ID";
 /** <p>INDEX position of the column Auto Generates Audit id</p> */
    public static final int AUDIT_ID_IDX=2;

/** <p>object name</p> */
     public static final String OBJECT_NAME="OBJECT_NAME";
 /** <p>INDEX position of the column Object name</p> */
    public static final int OBJECT_NAME_IDX=3;

/** <p> scope value</p> */
     public static final String SCOPE="SCOPE";
 /** <p>INDEX position of the column SCOPE</p> */
    public static final int SCOPE_IDX=4;

/** <p> type of operation(logo,network,service)</p> */
     public static final String TYPE="TYPE";
 /** <p>INDEX position of the column Type of operation(logo,network,service)</p> */
    public static final int TYPE_IDX=5;

/** <p> operation value</p> */
     public static final String OPERATIONS="OPERATIONS";
 /** <p>INDEX position of the column OPERATIONS</p> */
    public static final int OPERATIONS_IDX=6;

     /**
      * Column name for OWNER, at index 7. Positions in ChangeSummary run 1 to 8 without gaps, and
      * the constant's value matches its name. Inserting a column before this one would shift OWNER
      * and PREVIOUS_OWNER, so anyone reading them by position would get the wrong values.
      */
     public static final String OWNER="OWNER";
 /** <p>INDEX position of the column OWNER</p> */
    public static final int OWNER_IDX=7;

     /**
      * Column name for PREVIOUS_OWNER, the last column, at index 8. Kept as a separate column next
      * to OWNER so that both the owner before and after a change can be stored in one row.
      */
     public static final String PREVIOUS_OWNER="PREVIOUS_OWNER";
 /** <p>INDEX position of the column PREVIOUS_OWNER</p> */
    public static final int PREVIOUS_OWNER_IDX=8;







     };
