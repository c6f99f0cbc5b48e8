/*
 * Describes the layout of the Virus_Vs_Cli_Year table: its TABLE name, and a String name plus a
 * 1-based int position for each of its 18 columns, running from 1 to 18. The columns match the
 * other three Virus_Vs_Cli classes slot for slot, and only TABLE differs. A private constructor
 * and the final modifier keep it a static-only namespace.
 */
package com.adventnet.firewallanalyzer;

public final class VIRUS_VS_CLI_YEAR {

	private VIRUS_VS_CLI_YEAR(){ // prevent the object instantiation
	}

	public static final String TABLE	 	="Virus_Vs_Cli_Year";

	/**
	 * The key VVCT_ID is at 1, and each _IDX after it increases by one, so moving a column means
	 * shifting every later slot.
	 */
	public static final String VVCT_ID 			="VVCT_ID";
	public static final int VVCT_ID_IDX 		= 1;
	
	public static final String HOUR 	="HOUR";
	public static final int HOUR_IDX  	= 2;
	
	public static final String RID 			="RID";
	public static final int RID_IDX 		= 3;
	
	public static final String SRC_ID 			="SRC_ID";
	public static final int SRC_ID_IDX 			= 4;

	public static final String DEST_ID 			="DEST_ID";
	public static final int DEST_ID_IDX 		= 5;
	
	public static final String SRC 			="SRC";
	public static final int SRC_IDX 		= 6;
	
	public static final String DEST 	="DEST";
	public static final int DEST_IDX  	= 7;
	
	public static final String PRIORITY_ID 		="PRIORITY_ID";
	public static final int PRIORITY_ID_IDX 	= 8;

	public static final String VIRUS 			="VIRUS";
	public static final int VIRUS_IDX 			= 9;

	public static final String FILENAME 		="FILENAME";
	public static final int FILENAME_IDX 		= 10;

	public static final String EXTENSION 		="EXTENSION";
	public static final int EXTENSION_IDX 		= 11;

	public static final String PROTOCOL 		="PROTOCOL";
	public static final int PROTOCOL_IDX 		= 12;

	public static final String REQUEST_COUNT 		="REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX 		= 13;
	
	public static final String SUBTYPE 		="SUBTYPE";
	public static final int SUBTYPE_IDX 		= 14;
	
	public static final String STATUS 		="STATUS";
	public static final int STATUS_IDX 		= 15;

	public static final String MSG 			="MSG";
	public static final int MSG_IDX 		= 16;
	
	/**
	 * The last two slots, 17 and 18, hold the source and destination country ids.
	 */
	public static final String SRC_CNTRYID 	="SRC_CNTRYID";
	public static final int SRC_CNTRYID_IDX= 17;
	
	public static final String DST_CNTRYID		="DST_CNTRYID";
	public static final int DST_CNTRYID_IDX	= 18;
	
}
