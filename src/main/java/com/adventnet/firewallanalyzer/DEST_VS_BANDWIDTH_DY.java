package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>Dest_Vs_Bandwidth_Dy</code>.
 *  Column Name and Table Name of  database table  <code>Dest_Vs_Bandwidth_Dy</code> is mapped
 * as static final variables.</p> 
  */

public final class DEST_VS_BANDWIDTH_DY
{
/** <p> Destination Vs Bandwidth connection Information Daily</p> */
     private DEST_VS_BANDWIDTH_DY()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="Dest_Vs_Bandwidth_Dy";



/** <p> d_b_d_id.</p>  */
     public static final String DBD_ID="DBD_ID";
 /** <p>INDEX position of the column d_b_d_id</p> */
    public static final int DBD_ID_IDX=1;

/** <p> time.</p> */
     public static final String HOUR="HOUR";
 /** <p>INDEX position of the column time</p> */
    public static final int HOUR_IDX=2;

/** <p> Profile id.</p> */
     public static final String RID="RID";
 /** <p>INDEX position of the column Profile id</p> */
    public static final int RID_IDX=3;

/** <p> ID used to indicate the destination where Bandwidth </p> */
     public static final String DEST_ID="DEST_ID";
 /** <p>INDEX position of the column ID used to indicate the destination wh</p> */
    public static final int DEST_ID_IDX=4;

/** <p> Name of the destination where Bandwidths were directed to.</p> */
     public static final String DEST="DEST";
 /** <p>INDEX position of the column Name of the destination where Bandwidt</p> */
    public static final int DEST_IDX=5;

/** <p> ID used to indicate the person using the Bandwidth.</p> */
     public static final String USER_ID="USER_ID";
 /** <p>INDEX position of the column ID used to indicate the person using the Bandwidth.</p> */
    public static final int USER_ID_IDX=6;

/** <p> Name of the user involved in the Bandwidth.</p> */
     public static final String USER="USER";
 /** <p>INDEX position of the column Name of the user involved in the Bandwidth.</p> */
    public static final int USER_IDX=7;

/** <p> Number of Bandwidth that were carried out.</p> */
     public static final String REQUEST_COUNT="REQUEST_COUNT";
 /** <p>INDEX position of the column Number of Bandwidth that were carried </p> */
    public static final int REQUEST_COUNT_IDX=8;

/** <p> Net time it took for the Bandwidth to complete.</p> */
     public static final String DURATION="DURATION";
 /** <p>INDEX position of the column Net time it took for the Bandwidth to </p> */
    public static final int DURATION_IDX=9;

/** <p> Total bytes sent by the destination to the source in this Bandwidt.</p> */
     public static final String BYTES_INBOUND="BYTES_INBOUND";
 /** <p>INDEX position of the column Total bytes sent by the destination to t</p> */
    public static final int BYTES_INBOUND_IDX=10;

/** <p> Total bytes sent by the source to the destination in this Bandwidth.</p> */
     public static final String BYTES_OUTBOUND="BYTES_OUTBOUND";
 /** <p>INDEX position of the column Total bytes sent by the source to the d</p> */
    public static final int BYTES_OUTBOUND_IDX=11;

/** <p> Total bytes sent by both, the source and destination.</p> */
     public static final String TOTAL_BYTES="TOTAL_BYTES";
 /** <p>INDEX position of the column Total bytes sent by both, the source an</p> */
    public static final int TOTAL_BYTES_IDX=12;

     /**
      * Column name for BWUSAGETYPE, at index 13, placed after the three byte counters. DST_CNTRYID
      * follows at 14. Positions count from 1 with no gaps, and this daily table's layout matches
      * Dest_Vs_Bandwidth_Hr apart from the first column, DBD_ID versus DBH_ID. Keep the two tables
      * in step when adding columns, so code shared between them reads the same positions.
      */
     public static final String BWUSAGETYPE="BWUSAGETYPE";
 /** <p>INDEX position of the column BWUSAGETYPE</p> */
    public static final int BWUSAGETYPE_IDX=13;

/**  <p>Destination Country Code.</p>  */
     public static final String DST_CNTRYID="DST_CNTRYID";
 /** <p>INDEX position of the column Destination Country Code.</p> */
    public static final int DST_CNTRYID_IDX=14;
};
