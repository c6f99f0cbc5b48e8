package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>Dest_Vs_Bandwidth_Hr</code>.
 *  Column Name and Table Name of  database table  <code>Dest_Vs_Bandwidth_Hr</code> is mapped
 * as static final variables.</p> 
  */

public final class DEST_VS_BANDWIDTH_HR
{
/** <p> Destination Vs Bandwidth connection Information Hourly</p> */
     private DEST_VS_BANDWIDTH_HR()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="Dest_Vs_Bandwidth_Hr";



/** <p> d_b_h_id.</p>  */
     public static final String DBH_ID="DBH_ID";
 /** <p>INDEX position of the column d_b_h_id</p> */
    public static final int DBH_ID_IDX=1;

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

/** <p> Total bytes sent by the destination to the sourcein this Bandwidth.</p> */
     public static final String BYTES_INBOUND="BYTES_INBOUND";
 /** <p>INDEX position of the column Total bytes sent by the destination to </p> */
    public static final int BYTES_INBOUND_IDX=10;

/** <p> Total bytes sent by the source to the destination in this Bandwidth.</p> */
     public static final String BYTES_OUTBOUND="BYTES_OUTBOUND";
 /** <p>INDEX position of the column Total bytes sent by the source to the d</p> */
    public static final int BYTES_OUTBOUND_IDX=11;

/** <p> Total bytes sent by both, the source and destinatio.</p> */
     public static final String TOTAL_BYTES="TOTAL_BYTES";
 /** <p>INDEX position of the column Total bytes sent by both, the source an</p> */
    public static final int TOTAL_BYTES_IDX=12;

     /**
      * Column name for BWUSAGETYPE in the hourly table, at index 13, with DST_CNTRYID at 14 as the
      * last column. Every index from HOUR_IDX=2 onward matches the daily table, and only the
      * first-column name differs. Changing a position here without making the same change there
      * would make shared code read a different column in one of the two tables.
      */
     public static final String BWUSAGETYPE="BWUSAGETYPE";
 /** <p>INDEX position of the column BWUSAGETYPE</p> */
    public static final int BWUSAGETYPE_IDX=13;

       /**
	 * <p>
	 * Destination Country Code.
	 * </p>
	 */
     public static final String DST_CNTRYID="DST_CNTRYID";
 /** <p>INDEX position of the column Destination Country Code.</p> */
    public static final int DST_CNTRYID_IDX=14;

};
