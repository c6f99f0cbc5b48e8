package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>ChangeMgmt2RptConfig</code>.
 *  Column Name and Table Name of  database table  <code>ChangeMgmt2RptConfig</code> is mapped
 * as static final variables.</p> 
  */

public final class CHANGEMGMT2RPTCONFIG
{
/** <p> Reports and its formats Configuration details mapping to configured change management DDs/TLs</p>  */
     private CHANGEMGMT2RPTCONFIG()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="ChangeMgmt2RptConfig";



/** <p> Drill DownId </p> */
     public static final String DDID="DDID";
 /** <p>INDEX position of the column Drill DownId</p> */
    public static final int DDID_IDX=1;

/** <p> ID of the drilldown report</p> */
     public static final String REPORTID="REPORTID";
 /** <p>INDEX position of the column ID of report</p> */
    public static final int REPORTID_IDX=2;

/** <p> format of the report</p> */
     public static final String REPORTFORMAT="REPORTFORMAT";
 /** <p>INDEX position of the column format of report</p> */
    public static final int REPORTFORMAT_IDX=3;

/** <p> Profile id for which this report is generated</p> */
     public static final String RID="RID";
 /** <p>INDEX position of the column Profile id for which this report is gene</p> */
    public static final int RID_IDX=4;



     };
