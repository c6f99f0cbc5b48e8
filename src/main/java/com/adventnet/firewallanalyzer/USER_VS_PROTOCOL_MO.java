/*
 * Describes the layout of the User_Vs_Protocol_Mo table with compile-time constants: its TABLE
 * name, and for each of its 23 columns a String name paired with an int position. The positions
 * run from 1 to 23 with no gaps or repeats, so a column can be found either by name or by its
 * 1-based slot, and the two must change together. The class is final and its only constructor is
 * private, so it is used only through its static fields.
 */
package com.adventnet.firewallanalyzer;

public final class USER_VS_PROTOCOL_MO {

	private USER_VS_PROTOCOL_MO(){ // prevent the object instantiation
	}

	public static final String TABLE	 	="User_Vs_Protocol_Mo";

	/**
	 * UPM_ID holds slot 1, and each later column is one higher than the one before, so adding a
	 * column in the middle means renumbering every _IDX after it.
	 */
	public static final String UPM_ID 			="UPM_ID";
	public static final int UPM_ID_IDX 			= 1;
	
	public static final String HOUR 	="HOUR";
	public static final int HOUR_IDX  	= 2;
	
	public static final String RID 			="RID";
	public static final int RID_IDX 		= 3;
	
	public static final String SRC_ID 			="SRC_ID";
	public static final int SRC_ID_IDX 			= 4;

	public static final String SRC 			="SRC";
	public static final int SRC_IDX 		= 5;
	
	public static final String USER_ID 			="USER_ID";
	public static final int USER_ID_IDX 		= 6;
	
	public static final String USER 		="USER";
	public static final int USER_IDX 		= 7;
	
	public static final String PROTOCOL_ID 	="PROTOCOL_ID";
	public static final int PROTOCOL_ID_IDX = 8;
	
	public static final String PROTOCOL 	="PROTOCOL";
	public static final int PROTOCOL_IDX 	= 9;
	
	public static final String DEST_ID 			="DEST_ID";
	public static final int DEST_ID_IDX 		= 10;
	
	public static final String DEST 		="DEST";
	public static final int DEST_IDX 		= 11;
	
	public static final String REQUEST_COUNT 	="REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX 	= 12;
	
	public static final String DURATION 		="DURATION";
	public static final int DURATION_IDX 		= 13;
	
	public static final String BYTES_INBOUND 	="BYTES_INBOUND";
	public static final int BYTES_INBOUND_IDX 	= 14;
	
	public static final String BYTES_OUTBOUND 	="BYTES_OUTBOUND";
	public static final int BYTES_OUTBOUND_IDX 	= 15;
	
	/**
	 * TOTAL_BYTES is at 16, right after the inbound and outbound byte columns at 14 and 15, and
	 * before BWUSAGETYPE at 17.
	 */
	public static final String TOTAL_BYTES 		="TOTAL_BYTES";
	public static final int TOTAL_BYTES_IDX 	= 16;
	
	public static final String BWUSAGETYPE 		="BWUSAGETYPE";
	public static final int BWUSAGETYPE_IDX 	= 17;
	
	public static final String APP_NAME 		="APP_NAME";
	public static final int APP_NAME_IDX 		= 18;
	
	public static final String APP_CAT 			="APP_CAT";
	public static final int APP_CAT_IDX 		= 19;
	
	public static final String SRC_CNTRYID 			="SRC_CNTRYID";
	public static final int SRC_CNTRYID_IDX 	= 20;
	
	public static final String DST_CNTRYID 			="DST_CNTRYID";
	public static final int DST_CNTRYID_IDX 	= 21;
	
	/**
	 * CLOUD_NAME and CLOUD_CAT take the last two slots, 22 and 23, so 23 is the highest index in
	 * this table.
	 */
	public static final String CLOUD_NAME 			="CLOUD_NAME";
	public static final int CLOUD_NAME_IDX 		= 22;
	
	public static final String CLOUD_CAT 			="CLOUD_CAT";
	public static final int CLOUD_CAT_IDX 		= 23;
	
}
