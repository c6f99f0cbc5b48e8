package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>Cache_Vs_Cli_Year</code>.
 *  Column Name and Table Name of  database table  <code>Cache_Vs_Cli_Year</code> is mapped
 * as static final variables.</p> 
  */

public final class CACHE_VS_CLI_YEAR
{
/** <p> Caches Vs Bandwidth Information of Clients yearly </p> */
     private CACHE_VS_CLI_YEAR()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="Cache_Vs_Cli_Year";

    /** <p> w_cc.</p> */
    public static final String CVUY_ID="CVUY_ID";
    /** <p>INDEX position of the column w_cc</p> */
    public static final int CVUY_ID_IDX=1;

    /** <p> time.</p> */
    public static final String HOUR="HOUR";
    /** <p>INDEX position of the column time</p> */
    public static final int HOUR_IDX=2;

    /** <p> Profile id.</p> */
    public static final String RID="RID";
    /** <p>INDEX position of the column Profile id</p> */
    public static final int RID_IDX=3;

    /** <p> ID used to indicate the client that used the Bandwidth line</p> */
    public static final String SRC_ID="SRC_ID";
    /** <p>INDEX position of the column ID used to indicate the client that used the Bandwidth line</p> */
    public static final int SRC_ID_IDX=4;

    /** <p>Client name</p> */
    public static final String SRC="SRC";
    /** <p>INDEX position of the column Client name</p> */
    public static final int SRC_IDX=5;

    /** <p> ID used to indicate username</p> */
    public static final String USER_ID="USER_ID";
    /** <p>INDEX position of the column ID used to indicate username</p> */
    public static final int USER_ID_IDX=6;

    /** <p> Name of the user involved in the Bandwidth line.</p> */
    public static final String USER="USER";
    /** <p>INDEX position of the column Name of the user involved in the Bandwidth line.</p> */
    public static final int USER_IDX=7;

    /** <p> ID used to indicate the destination where cache </p> */
    public static final String DEST_ID="DEST_ID";
    /** <p>INDEX position of the column ID used to indicate the destination wh</p> */
    public static final int DEST_ID_IDX=8;

    /** <p> Name of the destination where Bandwidths were directed to.</p> */
    public static final String DEST="DEST";
    /** <p>INDEX position of the column Name of the destination where Bandwidt</p> */
    public static final int DEST_IDX=9;

    /** <p> ID used to indicate the type of cache.</p> */
    public static final String CACHE_ID="CACHE_ID";
    /** <p>INDEX position of the column ID used to indicate the type of cache.</p> */
    public static final int CACHE_ID_IDX=10;

    /** <p> Full name of the URL.</p> */
    public static final String URL="URL";
    /** <p>INDEX position of the column Full name of the URL.</p> */
    public static final int URL_IDX=11;

    /** <p> Number of Bandwidth that were carried out.</p> */
    public static final String REQUEST_COUNT="REQUEST_COUNT";
    /** <p>INDEX position of the column Number of Bandwidth that were carried </p> */
    public static final int REQUEST_COUNT_IDX=12;

    /** <p> Net time it took for the Bandwidth to complete.</p> */
    public static final String DURATION="DURATION";
    /** <p>INDEX position of the column Net time it took for the Bandwidth to </p> */
    public static final int DURATION_IDX=13;

    /** <p> Size of the Bandwidth in bytes.</p> */
    public static final String TOTAL_BYTES="TOTAL_BYTES";
    /** <p>INDEX position of the column Size of the Bandwidth in bytes.</p> */
    public static final int TOTAL_BYTES_IDX=14;

    /**
     * Column name for BWUSAGETYPE in Cache_Vs_Cli_Year. It mirrors the monthly table column for
     * column, with CVUY_ID in first place, and sits last at index 15. Positions count from 1 with
     * no gaps. If a column is added to the monthly table, add it here at the same index as well,
     * so that code handling both tables keeps reading matching positions.
     */
    public static final String BWUSAGETYPE="BWUSAGETYPE";
    /** <p>INDEX position of the column BWUSAGETYPE</p> */
    public static final int BWUSAGETYPE_IDX=15;
};
