/*
 * Declares the SquidRecords table name and its 22 columns as pairs of a String name, equal to its
 * identifier, and an int position numbered 1 to 22 in declaration order. Like the other record
 * classes, it holds no state and only exposes static constants.
 */
package com.adventnet.firewallanalyzer;

public final class SQUIDRECORDS{

	/**
	 * The constructor is private and empty, so no instances are created.
	 */
	private SQUIDRECORDS() { 
	}

	public static final String TABLE = "SquidRecords";
		/**
		 * SQID takes position 1, as LRID and RASID do in the firewall and radius tables.
		 */
		public static final String SQID          ="SQID";			// No I18N
		public static final int SQID_IDX          =1;
        public static final String RESOURCE = "RESOURCE";         // No I18N
      	public static final int RESOURCE_IDX = 2;
      	public static final String TIME ="TIME";                  // No I18N
      	public static final int TIME_IDX =3;
      	public static final String DURATION ="DURATION";          // No I18N
      	public static final int DURATION_IDX =4;
		public static final String SRC ="SRC";                    // No I18N
		public static final int SRC_IDX =5;
		public static final String RESULT_CODE ="RESULT_CODE";    // No I18N
		public static final int RESULT_CODE_IDX =6;
		/**
		 * HTTPSTATUS is 7 here but 27 in FIREWALLRECORDS, and DST is 13 here against 15 and 6 in
		 * the others, so an index taken from the wrong class selects a different column.
		 */
		public static final String HTTPSTATUS = "HTTPSTATUS";     // No I18N
		public static final int HTTPSTATUS_IDX =7;
		public static final String BYTES ="BYTES";                // No I18N
		public static final int BYTES_IDX =8;
		public static final String OPERATION ="OPERATION";        // No I18N
		public static final int OPERATION_IDX =9;
		public static final String REQUEST ="REQUEST";            // No I18N
		public static final int REQUEST_IDX =10;
		public static final String AUTHUSER ="AUTHUSER";          // No I18N
		public static final int AUTHUSER_IDX =11;
		public static final String HIERARCHY_CODE ="HIERARCHY_CODE";// No I18N
		public static final int HIERARCHY_CODE_IDX =12;
		public static final String DST ="DST";                    // No I18N
		public static final int DST_IDX =13;
		public static final String CONTENT_TYPE ="CONTENT_TYPE";  // No I18N
		public static final int CONTENT_TYPE_IDX =14;
		public static final String VIRUS ="VIRUS";                // No I18N
		public static final int VIRUS_IDX =15;
		public static final String STATUS ="STATUS";              // No I18N
		public static final int STATUS_IDX =16;
		public static final String TIMEOUT ="TIMEOUT";            // No I18N
		public static final int TIMEOUT_IDX =17;
		public static final String PROTOCOL = "PROTOCOL";         // No I18N
		public static final int PROTOCOL_IDX =18;
		/**
		 * SRC_ID and DST_ID follow PROTOCOL at 19 and 20, whereas FIREWALLRECORDS places the same
		 * names at 37 and 38.
		 */
		public static final String SRC_ID = "SRC_ID";             // No I18N
		public static final int SRC_ID_IDX =19;
		public static final String DST_ID = "DST_ID";             // No I18N
		public static final int DST_ID_IDX =20;
		public static final String STARTTIME = "STARTTIME";       // No I18N
		public static final int STARTTIME_IDX =21;
		/**
		 * CATEGORY ends the sequence at 22, while the same name is 35 in FIREWALLRECORDS.
		 */
		public static final String CATEGORY = "CATEGORY";         // No I18N
		public static final int CATEGORY_IDX =22;
}
