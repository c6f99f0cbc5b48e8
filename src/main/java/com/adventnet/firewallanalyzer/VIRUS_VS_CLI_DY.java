/*
 * Describes the layout of the Virus_Vs_Cli_Dy table: its TABLE name, and for each of its 18
 * columns a String name with a 1-based int position, numbered 1 to 18 with no gaps. The four
 * Virus_Vs_Cli classes in this package declare the same columns in the same slots and differ only
 * in TABLE. The private constructor and final modifier leave the static fields as the only way to
 * use the class.
 */
package com.adventnet.firewallanalyzer;

public final class VIRUS_VS_CLI_DY {

	private VIRUS_VS_CLI_DY(){ // prevent the object instantiation
	}

	public static final String TABLE	 	="Virus_Vs_Cli_Dy";

	public static final String VVCT_ID 			="VVCT_ID";
	public static final int VVCT_ID_IDX 		= 1;
	
	public static final String HOUR 	="HOUR";
	public static final int HOUR_IDX  	= 2;
	
	public static final String RID 			="RID";
	public static final int RID_IDX 		= 3;
	
	public static final String SRC_ID 			="SRC_ID";
	public static final int SRC_ID_IDX 			= 4;

	/**
	 * DEST_ID is at 5, ahead of SRC at 6, so here both id columns come before both name columns,
	 * which differs from the user/protocol tables.
	 */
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
	 * The country-id columns are the last two slots, 17 and 18.
	 */
	public static final String SRC_CNTRYID 	="SRC_CNTRYID";
	public static final int SRC_CNTRYID_IDX= 17;
	
	public static final String DST_CNTRYID		="DST_CNTRYID";
	public static final int DST_CNTRYID_IDX	= 18;
	
}
