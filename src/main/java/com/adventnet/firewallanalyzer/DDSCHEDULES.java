package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>DDSchedules</code>.
 *  Column Name and Table Name of  database table  <code>DDSchedules</code> is mapped
 * as static final variables.</p> 
  */

public final class DDSCHEDULES
{
/** <p> Current and Back-dated DrillDowns Scheduleing information</p> */
     private DDSCHEDULES()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="DDSchedules";



/** <p> DrillDown ID.</p>  */
     public static final String DDID="DDID";
 /** <p>INDEX position of the column DrillDown ID.</p> */
    public static final int DDID_IDX=1;

/** <p> Schedule Id</p> */
     public static final String SCHEDULEID="SCHEDULEID";
 /** <p>INDEX position of the column Schedule Id</p> */
    public static final int SCHEDULEID_IDX=2;

/** <p> more description about this Filter</p> */
     public static final String DESCRIPTION="DESCRIPTION";
 /** <p>INDEX position of the column more description about this Filter</p> */
    public static final int DESCRIPTION_IDX=3;

/** <p> Profile id for which this report is generated</p> */
     public static final String RID="RID";
 /** <p>INDEX position of the column Profile id for which this report is gene</p> */
    public static final int RID_IDX=4;






};
